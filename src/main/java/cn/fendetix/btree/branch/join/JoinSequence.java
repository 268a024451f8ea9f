package cn.fendetix.btree.branch.join;

import cn.fendetix.btree.branch.JoinPolicy;

/**
 * A join policy that fails when any child fails.
 * It holds no state, so one instance is shared.
 */
public class JoinSequence implements JoinPolicy {

    private static final JoinSequence INSTANCE = new JoinSequence();

    private JoinSequence() {
    }

    public static JoinSequence getInstance() {
        return INSTANCE;
    }
}
