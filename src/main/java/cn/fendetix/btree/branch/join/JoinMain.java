package cn.fendetix.btree.branch.join;

import cn.fendetix.btree.branch.JoinPolicy;

/**
 * A join policy that ends with the first child, the main one.
 * It holds no state, so one instance is shared.
 */
public class JoinMain implements JoinPolicy {

    private static final JoinMain INSTANCE = new JoinMain();

    private JoinMain() {
    }

    public static JoinMain getInstance() {
        return INSTANCE;
    }
}
