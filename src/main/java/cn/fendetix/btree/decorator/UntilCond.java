package cn.fendetix.btree.decorator;

import cn.fendetix.btree.Task;

/**
 * A decorator that runs its child again until its cond task succeeds.
 */
public class UntilCond extends Decorator {

    private int maxLoopPerFrame;
    private Task cond;

    public int getMaxLoopPerFrame() {
        return maxLoopPerFrame;
    }

    public void setMaxLoopPerFrame(int maxLoopPerFrame) {
        this.maxLoopPerFrame = maxLoopPerFrame;
    }

    public Task getCond() {
        return cond;
    }

    public void setCond(Task cond) {
        this.cond = cond;
    }
}
