/*
 * Converts OnlyOnce objects to and from two formats: a binary one that tags each value with an
 * integer field number, and a document one that tags it with a string key. In each format,
 * newInstance builds a blank OnlyOnce with the no-argument constructor, readFields fills it
 * through setters, and writeObject emits the getters' values. Every method handles guard, flags
 * and child in the same order. The static TypeArgInfo, number and name constants are the shared
 * keys that pair each write with its read.
 */
package cn.fendetix.btree.decorator;

import cn.fendetix.btree.Task;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.codec.AbstractPojoCodecImpl;
import cn.fendetix.dson.codec.TypeArgInfo;
import cn.fendetix.dson.codec.binary.BinaryObjectReader;
import cn.fendetix.dson.codec.binary.BinaryObjectWriter;
import cn.fendetix.dson.codec.document.DocumentObjectReader;
import cn.fendetix.dson.codec.document.DocumentObjectWriter;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;

import javax.annotation.Nonnull;

/**
 * 按字段直接编解码，跳过反射。
 */
public final class OnlyOnceCodec extends AbstractPojoCodecImpl<OnlyOnce> {

    // 提前缓存泛型参数类型
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    /**
     * Integer.TYPE is the primitive int class, which matches the int carried by getFlags and
     * setFlags rather than a boxed Integer.
     */
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(Integer.TYPE);
    public static final TypeArgInfo<Task> types_child = TypeArgInfo.of(Task.class);

    // 二进制格式下的字段编号
    public static final int numbers_guard = 0;
    /**
     * readFields finds each binary value only by this number, so renumbering a field here stops
     * existing binary data from reading back into that field.
     */
    public static final int numbers_flags = 8;
    public static final int numbers_child = 17;

    /**
     * These keys do for the document form what the numbers do for binary; changing one leaves
     * readFields asking for a key that earlier writes never used.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";

    @Nonnull
    @Override
    public Class<OnlyOnce> getEncoderClass() {
        return OnlyOnce.class;
    }

    // region binary

    @Override
    protected OnlyOnce newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new OnlyOnce();
    }

    @Override
    public void readFields(BinaryObjectReader reader, OnlyOnce instance, TypeArgInfo<?> typeArgInfo) {
        // readObject's result is cast back to Task, the type the passed TypeArgInfo declares;
        // guard and child are read the same way.
        instance.setGuard((Task) reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChild((Task) reader.readObject(numbers_child, types_child));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, OnlyOnce instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // flags goes out as a variable-length integer, so small values take fewer bytes than a
        // fixed four-byte int.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_child, instance.getChild(), types_child, null);
    }

    // endregion

    // region document

    @Override
    protected OnlyOnce newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new OnlyOnce();
    }

    @Override
    public void readFields(DocumentObjectReader reader, OnlyOnce instance, TypeArgInfo<?> typeArgInfo) {
        // The document read asks for exactly the keys that writeObject below uses, in the same
        // guard, flags, child order.
        instance.setGuard((Task) reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild((Task) reader.readObject(names_child, types_child));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, OnlyOnce instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
    }

    // endregion
}
