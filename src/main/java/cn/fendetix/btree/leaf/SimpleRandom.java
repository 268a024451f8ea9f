package cn.fendetix.btree.leaf;

import cn.fendetix.btree.Task;

/**
 * A leaf that succeeds with probability p.
 */
public class SimpleRandom extends Task {

    private float p;

    public float getP() {
        return p;
    }

    public void setP(float p) {
        this.p = p;
    }
}
