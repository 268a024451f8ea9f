package cn.fendetix.btree.branch;

/**
 * A branch that runs the first child whose guard passes.
 */
public class Switch extends BranchTask {
}
