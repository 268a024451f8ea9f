package cn.fendetix.btree.branch;

/**
 * A branch that runs each of its children in turn.
 */
public class Foreach extends BranchTask {
}
