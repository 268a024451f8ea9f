/*
 * Keeps five separate task slots next to the children list inherited from BranchTask; the slots
 * and the list are stored independently, each slot starts null, and nothing here links a slot to a
 * list entry.
 */
package cn.fendetix.btree.branch;

import cn.fendetix.btree.Task;

/**
 * A switch over five fixed branch slots.
 */
public class FixedSwitch extends BranchTask {

    /**
     * Each slot is its own field and may stay null independently of the others.
     */
    private Task branch1;
    private Task branch2;
    private Task branch3;
    private Task branch4;
    private Task branch5;

    public Task getBranch1() {
        return branch1;
    }

    public void setBranch1(Task branch1) {
        this.branch1 = branch1;
    }

    public Task getBranch2() {
        return branch2;
    }

    public void setBranch2(Task branch2) {
        this.branch2 = branch2;
    }

    public Task getBranch3() {
        return branch3;
    }

    public void setBranch3(Task branch3) {
        this.branch3 = branch3;
    }

    public Task getBranch4() {
        return branch4;
    }

    public void setBranch4(Task branch4) {
        this.branch4 = branch4;
    }

    public Task getBranch5() {
        return branch5;
    }

    public void setBranch5(Task branch5) {
        this.branch5 = branch5;
    }
}
