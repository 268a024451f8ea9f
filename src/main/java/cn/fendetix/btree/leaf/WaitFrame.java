package cn.fendetix.btree.leaf;

import cn.fendetix.btree.Task;

/**
 * A leaf that waits for a number of frames.
 */
public class WaitFrame extends Task {

    private int required;

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }
}
