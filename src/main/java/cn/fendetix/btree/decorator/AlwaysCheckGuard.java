package cn.fendetix.btree.decorator;

/**
 * A decorator that checks its child's guard every time.
 */
public class AlwaysCheckGuard extends Decorator {
}
