package cn.fendetix.btree.branch;

import cn.fendetix.btree.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * A task with a list of children, kept in order.
 */
public abstract class BranchTask extends Task {

    private List<Task> children = new ArrayList<>();

    public List<Task> getChildren() {
        return children;
    }

    public void setChildren(List<Task> children) {
        this.children = children;
    }
}
