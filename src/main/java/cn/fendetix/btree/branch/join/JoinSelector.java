package cn.fendetix.btree.branch.join;

import cn.fendetix.btree.branch.JoinPolicy;

/**
 * A join policy that succeeds when any child succeeds.
 * It holds no state, so one instance is shared.
 */
public class JoinSelector implements JoinPolicy {

    private static final JoinSelector INSTANCE = new JoinSelector();

    private JoinSelector() {
    }

    public static JoinSelector getInstance() {
        return INSTANCE;
    }
}
