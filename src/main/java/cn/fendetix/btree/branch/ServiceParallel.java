package cn.fendetix.btree.branch;

/**
 * A parallel branch of a main task and the tasks that serve it.
 */
public class ServiceParallel extends BranchTask {
}
