package cn.fendetix.btree.branch;

/**
 * A branch that runs its children together.
 */
public class SimpleParallel extends BranchTask {
}
