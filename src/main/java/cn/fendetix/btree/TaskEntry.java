package cn.fendetix.btree;

/**
 * The entry of a behaviour tree: its name, its type and its root task.
 */
public class TaskEntry extends Task {

    private String name;
    private Task rootTask;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Task getRootTask() {
        return rootTask;
    }

    public void setRootTask(Task rootTask) {
        this.rootTask = rootTask;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
