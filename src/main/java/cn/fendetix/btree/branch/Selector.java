package cn.fendetix.btree.branch;

/**
 * A branch that runs its children in order until one succeeds.
 */
public class Selector extends BranchTask {
}
