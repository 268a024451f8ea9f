package cn.fendetix.btree.leaf;

import cn.fendetix.btree.Task;

/**
 * A leaf that succeeds.
 */
public class Success extends Task {
}
