/*
 * Serializes an AlwaysFail in a numbered binary form and a named document form. Besides the guard,
 * flags and single child Task shared with the other decorator codecs here, it carries a fourth
 * field, failureStatus, an int. Every read and write method here handles the fields in the same
 * order: guard, flags, child, failureStatus. Decoding builds an empty AlwaysFail and fills each
 * field through its setter.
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

public final class AlwaysFailCodec extends AbstractPojoCodecImpl<AlwaysFail> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    /**
     * The child is one Task. failureStatus is a plain int, described like flags.
     */
    public static final TypeArgInfo<Task> types_child = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_failureStatus = TypeArgInfo.of(int.class);

    /**
     * Binary keys; failureStatus has its own number after child, and a field is always written and
     * read under the same constant.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_child = 17;
    public static final int numbers_failureStatus = 26;

    /**
     * Document keys; failureStatus is stored under its own name next to the three shared fields.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    public static final String names_failureStatus = "failureStatus";

    @Nonnull
    @Override
    public Class<AlwaysFail> getEncoderClass() {
        return AlwaysFail.class;
    }

    @Override
    protected AlwaysFail newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Returns an AlwaysFail with no fields set; readFields supplies all four values.
        return new AlwaysFail();
    }

    @Override
    public void readFields(BinaryObjectReader reader, AlwaysFail instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChild(reader.readObject(numbers_child, types_child));
        // failureStatus is read last, matching its position as the last write in the binary
        // writeObject.
        instance.setFailureStatus(reader.readInt(numbers_failureStatus));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, AlwaysFail instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_child, instance.getChild(), types_child, null);
        // Both ints, flags and failureStatus, are written as variable-length integers in simple
        // number style.
        writer.writeInt(numbers_failureStatus, instance.getFailureStatus(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    @Override
    protected AlwaysFail newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new AlwaysFail();
    }

    @Override
    public void readFields(DocumentObjectReader reader, AlwaysFail instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child));
        // Reads the same four fields by name that the document writeObject writes, in the same
        // order.
        instance.setFailureStatus(reader.readInt(names_failureStatus));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, AlwaysFail instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        // failureStatus is written last, in the same integer form as flags.
        writer.writeInt(names_failureStatus, instance.getFailureStatus(), WireType.VARINT, NumberStyle.SIMPLE);
    }
}
