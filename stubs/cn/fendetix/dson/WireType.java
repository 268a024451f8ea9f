// Stand-in for the Dson library's class of the same name: only what this module's codecs call.
package cn.fendetix.dson;

/**
 * How an int is laid out in binary data. The text form of this stand-in ignores it.
 */
public enum WireType {
    VARINT
}
