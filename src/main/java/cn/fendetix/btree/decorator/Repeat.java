/*
 * Stores three ints beside the inherited child: a loop limit per frame, a count mode and a
 * required count; none is checked here, so any int, negative included, is kept as given.
 */
package cn.fendetix.btree.decorator;

/**
 * A decorator that repeats its child.
 */
public class Repeat extends Decorator {

    private int maxLoopPerFrame;
    private int countMode;
    private int required;

    public int getMaxLoopPerFrame() {
        return maxLoopPerFrame;
    }

    public void setMaxLoopPerFrame(int maxLoopPerFrame) {
        this.maxLoopPerFrame = maxLoopPerFrame;
    }

    public int getCountMode() {
        return countMode;
    }

    public void setCountMode(int countMode) {
        this.countMode = countMode;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }
}
