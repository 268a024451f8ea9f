package cn.fendetix.btree.leaf;

import cn.fendetix.btree.Task;

/**
 * A leaf that keeps running.
 */
public class Running extends Task {
}
