package cn.fendetix.btree.branch.join;

import cn.fendetix.btree.branch.JoinPolicy;

/**
 * A join policy that ends when any child ends.
 * It holds no state, so one instance is shared.
 */
public class JoinAnyOf implements JoinPolicy {

    private static final JoinAnyOf INSTANCE = new JoinAnyOf();

    private JoinAnyOf() {
    }

    public static JoinAnyOf getInstance() {
        return INSTANCE;
    }
}
