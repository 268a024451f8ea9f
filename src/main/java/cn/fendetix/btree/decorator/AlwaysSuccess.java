package cn.fendetix.btree.decorator;

/**
 * A decorator that succeeds, whatever its child does.
 */
public class AlwaysSuccess extends Decorator {
}
