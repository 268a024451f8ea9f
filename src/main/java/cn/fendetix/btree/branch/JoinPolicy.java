package cn.fendetix.btree.branch;

/**
 * How a {@link Join} combines the results of its children.
 */
public interface JoinPolicy {
}
