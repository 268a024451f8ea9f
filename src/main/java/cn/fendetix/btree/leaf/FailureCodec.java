/*
 * Encodes and decodes a Failure leaf in Dson's binary form, keyed by field numbers, and in its
 * document form, keyed by field names. Only three properties are stored: the guard task, the int
 * flags and the int failureStatus. newInstance creates an empty Failure, and readFields sets the
 * three values through setters in the same order writeObject reads them.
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

public final class FailureCodec extends AbstractPojoCodecImpl<Failure> {

    /**
     * Reports Failure as the handled class, matching the base codec's generic argument.
     */
    @Nonnull
    @Override
    public Class<Failure> getEncoderClass() {
        return Failure.class;
    }

    /**
     * Declared types. Only guard is an object and passes its TypeArgInfo to readObject and
     * writeObject; the two ints are read and written directly.
     */
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    public static final TypeArgInfo<Integer> types_failureStatus = TypeArgInfo.of(int.class);
    /**
     * Binary keys, used identically by readFields and writeObject. guard 0 and flags 8 are the
     * same keys the other task codecs use.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_failureStatus = 18;
    /**
     * Document keys equal the property names, so failureStatus appears as "failureStatus" in
     * document output.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_failureStatus = "failureStatus";

    /**
     * Binary path. It returns a blank Failure whose fields are set afterwards by readFields.
     */
    @Override
    protected Failure newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Failure();
    }

    /**
     * Restores guard, flags and failureStatus by number in the same order the binary writer emits
     * them.
     */
    @Override
    public void readFields(BinaryObjectReader reader, Failure instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setFailureStatus(reader.readInt(numbers_failureStatus));
    }

    /**
     * Writes all three properties every time. The two ints use VARINT with SIMPLE number style.
     */
    @Override
    public void writeObject(BinaryObjectWriter writer, Failure instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeInt(numbers_failureStatus, instance.getFailureStatus(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    /**
     * Document counterpart of the binary newInstance.
     */
    @Override
    protected Failure newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Failure();
    }

    /**
     * Same three reads as the binary version, looked up by name instead of number.
     */
    @Override
    public void readFields(DocumentObjectReader reader, Failure instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setFailureStatus(reader.readInt(names_failureStatus));
    }

    /**
     * Mirrors the binary writeObject keyed by name. Both writers and both readers must list the
     * same fields.
     */
    @Override
    public void writeObject(DocumentObjectWriter writer, Failure instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeInt(names_failureStatus, instance.getFailureStatus(), WireType.VARINT, NumberStyle.SIMPLE);
    }

}
