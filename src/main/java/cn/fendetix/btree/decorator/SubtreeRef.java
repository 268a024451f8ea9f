package cn.fendetix.btree.decorator;

/**
 * A decorator that stands for the subtree of the given name.
 */
public class SubtreeRef extends Decorator {

    private String subtreeName;

    public String getSubtreeName() {
        return subtreeName;
    }

    public void setSubtreeName(String subtreeName) {
        this.subtreeName = subtreeName;
    }
}
