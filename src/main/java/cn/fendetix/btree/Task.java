package cn.fendetix.btree;

/**
 * A node of a behaviour tree. The task classes hold the data that the codecs save and load; no
 * runtime ticks them here.
 */
public abstract class Task {

    /** The task that must succeed before this one may run, or null. */
    private Task guard;
    private int flags;

    public Task getGuard() {
        return guard;
    }

    public void setGuard(Task guard) {
        this.guard = guard;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
