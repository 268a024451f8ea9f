package cn.fendetix.btree.branch.join;

import cn.fendetix.btree.branch.JoinPolicy;

/**
 * A join policy that waits for all children to end.
 * It holds no state, so one instance is shared.
 */
public class JoinWaitAll implements JoinPolicy {

    private static final JoinWaitAll INSTANCE = new JoinWaitAll();

    private JoinWaitAll() {
    }

    public static JoinWaitAll getInstance() {
        return INSTANCE;
    }
}
