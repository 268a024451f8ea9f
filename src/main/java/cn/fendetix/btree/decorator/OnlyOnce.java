package cn.fendetix.btree.decorator;

/**
 * A decorator that runs its child once only.
 */
public class OnlyOnce extends Decorator {
}
