// Stand-in for the Dson library's class of the same name: only what this module's codecs call.
package cn.fendetix.dson.text;

/**
 * How an object is laid out as text. The codecs name no constant of it, and pass null.
 */
public enum ObjectStyle {
}
