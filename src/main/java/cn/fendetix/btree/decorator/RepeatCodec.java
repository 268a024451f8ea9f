/*
 * Converts Repeat objects to and from a binary form keyed by integer field numbers and a document
 * form keyed by string names. For each form, newInstance makes an empty Repeat with the
 * no-argument constructor, and readFields then sets six values through setters. writeObject emits
 * the same six from the getters in one fixed order: guard, flags, child, maxLoopPerFrame,
 * countMode and required. Read and write share the static constants, so a value written under a
 * number or name is read back under that same one.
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
public final class RepeatCodec extends AbstractPojoCodecImpl<Repeat> {

    // 提前缓存泛型参数类型
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(Integer.TYPE);
    public static final TypeArgInfo<Task> types_child = TypeArgInfo.of(Task.class);
    /**
     * maxLoopPerFrame, countMode and required also use Integer.TYPE, like flags, so all four are
     * plain ints on both the read and the write side.
     */
    public static final TypeArgInfo<Integer> types_maxLoopPerFrame = TypeArgInfo.of(Integer.TYPE);
    public static final TypeArgInfo<Integer> types_countMode = TypeArgInfo.of(Integer.TYPE);
    public static final TypeArgInfo<Integer> types_required = TypeArgInfo.of(Integer.TYPE);

    // 二进制格式下的字段编号
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_child = 17;
    /**
     * Each number must stay different from the others, because readFields picks each binary value
     * by its number alone. Changing a number here also stops existing binary data from reading
     * back into that field.
     */
    public static final int numbers_maxLoopPerFrame = 26;
    public static final int numbers_countMode = 35;
    public static final int numbers_required = 43;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    /**
     * Each key must stay the same in writeObject and readFields. If only one side changes,
     * readFields asks for a key that the writer never used.
     */
    public static final String names_maxLoopPerFrame = "maxLoopPerFrame";
    public static final String names_countMode = "countMode";
    public static final String names_required = "required";

    @Nonnull
    @Override
    public Class<Repeat> getEncoderClass() {
        return Repeat.class;
    }

    // region binary

    @Override
    protected Repeat newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // The object starts blank; every value it ends up with comes from readFields, so a field
        // added to Repeat stays at its constructor default until it is added to both readFields
        // and writeObject.
        return new Repeat();
    }

    @Override
    public void readFields(BinaryObjectReader reader, Repeat instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard((Task) reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChild((Task) reader.readObject(numbers_child, types_child));
        // The three Repeat-only ints follow guard, flags and child here, in the same order
        // writeObject writes them.
        instance.setMaxLoopPerFrame(reader.readInt(numbers_maxLoopPerFrame));
        instance.setCountMode(reader.readInt(numbers_countMode));
        instance.setRequired(reader.readInt(numbers_required));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, Repeat instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_child, instance.getChild(), types_child, null);
        // All three ints use VARINT, so their encoded size grows with their magnitude instead of
        // always taking four bytes.
        writer.writeInt(numbers_maxLoopPerFrame, instance.getMaxLoopPerFrame(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeInt(numbers_countMode, instance.getCountMode(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeInt(numbers_required, instance.getRequired(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    // endregion

    // region document

    @Override
    protected Repeat newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Repeat();
    }

    @Override
    public void readFields(DocumentObjectReader reader, Repeat instance, TypeArgInfo<?> typeArgInfo) {
        // Guard and child come back through readObject and need a cast to Task, while the four
        // ints come straight from readInt.
        instance.setGuard((Task) reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild((Task) reader.readObject(names_child, types_child));
        instance.setMaxLoopPerFrame(reader.readInt(names_maxLoopPerFrame));
        instance.setCountMode(reader.readInt(names_countMode));
        instance.setRequired(reader.readInt(names_required));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, Repeat instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        // Writes the same six values under string keys, in the same order as the binary
        // writeObject, so both forms hold the same content.
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        writer.writeInt(names_maxLoopPerFrame, instance.getMaxLoopPerFrame(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeInt(names_countMode, instance.getCountMode(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeInt(names_required, instance.getRequired(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    // endregion
}
