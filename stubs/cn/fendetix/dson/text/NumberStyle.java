// Stand-in for the Dson library's class of the same name: only what this module's codecs call.
package cn.fendetix.dson.text;

/**
 * How a number is written as text. The text form of this stand-in ignores it.
 */
public enum NumberStyle {
    SIMPLE
}
