package cn.fendetix.btree.decorator;

/**
 * A decorator that reports running, whatever its child does.
 */
public class AlwaysRunning extends Decorator {
}
