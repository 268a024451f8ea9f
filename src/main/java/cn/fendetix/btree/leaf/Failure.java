package cn.fendetix.btree.leaf;

import cn.fendetix.btree.Task;

/**
 * A leaf that fails with its failure status.
 */
public class Failure extends Task {

    private int failureStatus;

    public int getFailureStatus() {
        return failureStatus;
    }

    public void setFailureStatus(int failureStatus) {
        this.failureStatus = failureStatus;
    }
}
