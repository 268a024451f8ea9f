package cn.fendetix.btree.branch;

/**
 * A branch that runs its children together and combines their results by its policy.
 */
public class Join extends BranchTask {

    private JoinPolicy policy;

    public JoinPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(JoinPolicy policy) {
        this.policy = policy;
    }
}
