package cn.fendetix.btree.branch;

/**
 * A selector that checks its children's guards again on every run.
 */
public class ActiveSelector extends BranchTask {
}
