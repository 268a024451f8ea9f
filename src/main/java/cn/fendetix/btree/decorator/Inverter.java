package cn.fendetix.btree.decorator;

/**
 * A decorator that turns its child's success into failure and its failure into success.
 */
public class Inverter extends Decorator {
}
