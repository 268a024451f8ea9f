/*
 * Encodes and decodes a Running leaf in Dson's binary form, keyed by number, and its document
 * form, keyed by name. Only the guard task and the int flags are stored. newInstance makes an
 * empty Running, and readFields restores both values through setters in the order writeObject
 * emits them.
 */
package cn.fendetix.btree.leaf;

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

public final class RunningCodec extends AbstractPojoCodecImpl<Running> {

    /**
     * Reports Running as the handled class, matching the base codec's generic argument.
     */
    @Nonnull
    @Override
    public Class<Running> getEncoderClass() {
        return Running.class;
    }

    /**
     * guard's declared Task type is passed to readObject and writeObject; flags is read and
     * written as a plain int.
     */
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    /**
     * Binary keys shared by the read and write paths. These are the same guard and flags keys used
     * by the other task codecs.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    /**
     * Document keys, equal to the property names.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";

    /**
     * Binary path. It returns a blank Running for readFields to fill.
     */
    @Override
    protected Running newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Running();
    }

    /**
     * Restores guard, then flags, matching the order of the binary writer.
     */
    @Override
    public void readFields(BinaryObjectReader reader, Running instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
    }

    /**
     * Writes both properties every time, with flags as VARINT in SIMPLE style.
     */
    @Override
    public void writeObject(BinaryObjectWriter writer, Running instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    /**
     * Document counterpart of the binary newInstance.
     */
    @Override
    protected Running newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Running();
    }

    /**
     * Same two reads as the binary readFields, keyed by name.
     */
    @Override
    public void readFields(DocumentObjectReader reader, Running instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
    }

    /**
     * Mirrors the binary writeObject keyed by name. Any new property needs a line in all four read
     * and write methods.
     */
    @Override
    public void writeObject(DocumentObjectWriter writer, Running instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
    }

}
