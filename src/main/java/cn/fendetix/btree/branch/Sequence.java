package cn.fendetix.btree.branch;

/**
 * A branch that runs its children in order until one fails.
 */
public class Sequence extends BranchTask {
}
