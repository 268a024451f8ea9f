package cn.fendetix.btree.decorator;

/**
 * A decorator that runs its child again until it succeeds.
 */
public class UntilSuccess extends Decorator {

    private int maxLoopPerFrame;

    public int getMaxLoopPerFrame() {
        return maxLoopPerFrame;
    }

    public void setMaxLoopPerFrame(int maxLoopPerFrame) {
        this.maxLoopPerFrame = maxLoopPerFrame;
    }
}
