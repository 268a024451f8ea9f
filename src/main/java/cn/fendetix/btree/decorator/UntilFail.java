package cn.fendetix.btree.decorator;

/**
 * A decorator that runs its child again until it fails.
 */
public class UntilFail extends Decorator {

    private int maxLoopPerFrame;

    public int getMaxLoopPerFrame() {
        return maxLoopPerFrame;
    }

    public void setMaxLoopPerFrame(int maxLoopPerFrame) {
        this.maxLoopPerFrame = maxLoopPerFrame;
    }
}
