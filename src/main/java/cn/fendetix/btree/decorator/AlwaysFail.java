package cn.fendetix.btree.decorator;

/**
 * A decorator that fails with its failure status, whatever its child does.
 */
public class AlwaysFail extends Decorator {

    private int failureStatus;

    public int getFailureStatus() {
        return failureStatus;
    }

    public void setFailureStatus(int failureStatus) {
        this.failureStatus = failureStatus;
    }
}
