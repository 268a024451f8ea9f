/*
 * Stores an int count and a boolean flag beside the inherited children; they default to zero and
 * false, and the count is not checked against the number of children.
 */
package cn.fendetix.btree.branch;

/**
 * A selector that succeeds once required children have succeeded.
 */
public class SelectorN extends BranchTask {

    private int required;
    private boolean failFast;

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public boolean isFailFast() {
        return failFast;
    }

    public void setFailFast(boolean failFast) {
        this.failFast = failFast;
    }
}
