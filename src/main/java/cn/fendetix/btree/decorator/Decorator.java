/*
 * Holds a single child task, null until set; subclasses add their own fields beside it.
 */
package cn.fendetix.btree.decorator;

import cn.fendetix.btree.Task;

/**
 * A task with one child.
 */
public abstract class Decorator extends Task {

    private Task child;

    public Task getChild() {
        return child;
    }

    public void setChild(Task child) {
        this.child = child;
    }
}
