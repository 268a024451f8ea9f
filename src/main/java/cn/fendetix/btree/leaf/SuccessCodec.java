/*
 * Encodes and decodes a Success leaf in Dson's binary form, keyed by number, and its document
 * form, keyed by name. Only the guard task and the int flags are stored. newInstance makes an
 * empty Success, and readFields restores both values through setters in the order writeObject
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

public final class SuccessCodec extends AbstractPojoCodecImpl<Success> {

    /**
     * Reports Success as the handled class, matching the base codec's generic argument.
     */
    @Nonnull
    @Override
    public Class<Success> getEncoderClass() {
        return Success.class;
    }

    /**
     * guard's declared Task type is handed to readObject and writeObject; flags travels as a plain
     * int.
     */
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    /**
     * Binary keys shared by both directions. These are the same guard and flags keys every task
     * codec here uses.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    /**
     * Document keys, equal to the property names.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";

    /**
     * Binary path. It returns a blank Success that readFields then fills.
     */
    @Override
    protected Success newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Success();
    }

    /**
     * Restores guard, then flags, in the order the binary writer emits them.
     */
    @Override
    public void readFields(BinaryObjectReader reader, Success instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
    }

    /**
     * Writes both properties every time, with flags as VARINT in SIMPLE style.
     */
    @Override
    public void writeObject(BinaryObjectWriter writer, Success instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    /**
     * Document counterpart of the binary newInstance.
     */
    @Override
    protected Success newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Success();
    }

    /**
     * Same two reads as the binary readFields, keyed by name.
     */
    @Override
    public void readFields(DocumentObjectReader reader, Success instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
    }

    /**
     * Mirrors the binary writeObject keyed by name. A new property needs matching lines in all
     * four read and write methods.
     */
    @Override
    public void writeObject(DocumentObjectWriter writer, Success instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
    }

}
