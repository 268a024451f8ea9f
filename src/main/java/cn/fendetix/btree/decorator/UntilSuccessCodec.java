/*
 * Converts UntilSuccess objects to and from a binary form keyed by integer field numbers and a
 * document form keyed by string names. newInstance returns an empty UntilSuccess from the
 * no-argument constructor. readFields then restores guard, flags, child and maxLoopPerFrame
 * through setters, and writeObject writes the getters' values in the same sequence. The static
 * constants tie every write to its read: a value goes out under a number or name and comes back
 * under that same one.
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
public final class UntilSuccessCodec extends AbstractPojoCodecImpl<UntilSuccess> {

    // 提前缓存泛型参数类型
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(Integer.TYPE);
    public static final TypeArgInfo<Task> types_child = TypeArgInfo.of(Task.class);
    /**
     * Integer.TYPE marks maxLoopPerFrame as a primitive int, read by readInt and written by
     * writeInt, never boxed through readObject.
     */
    public static final TypeArgInfo<Integer> types_maxLoopPerFrame = TypeArgInfo.of(Integer.TYPE);

    // 二进制格式下的字段编号
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_child = 17;
    /**
     * Each number must differ from the others and keep its value, because binary reads locate
     * values by number. Renumbering one stops existing binary data from reading back into that
     * field.
     */
    public static final int numbers_maxLoopPerFrame = 26;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    /**
     * The document writer and reader must agree on these strings; a mismatch means readFields asks
     * for a key that was never written.
     */
    public static final String names_maxLoopPerFrame = "maxLoopPerFrame";

    @Nonnull
    @Override
    public Class<UntilSuccess> getEncoderClass() {
        return UntilSuccess.class;
    }

    // region binary

    @Override
    protected UntilSuccess newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // The instance starts at constructor defaults; readFields supplies every serialized value.
        return new UntilSuccess();
    }

    @Override
    public void readFields(BinaryObjectReader reader, UntilSuccess instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard((Task) reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        // The Task values need a cast after readObject because its return type is wider than Task.
        instance.setChild((Task) reader.readObject(numbers_child, types_child));
        instance.setMaxLoopPerFrame(reader.readInt(numbers_maxLoopPerFrame));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, UntilSuccess instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_child, instance.getChild(), types_child, null);
        // maxLoopPerFrame goes out as a variable-length integer, so its byte size grows with its
        // magnitude.
        writer.writeInt(numbers_maxLoopPerFrame, instance.getMaxLoopPerFrame(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    // endregion

    // region document

    @Override
    protected UntilSuccess newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new UntilSuccess();
    }

    @Override
    public void readFields(DocumentObjectReader reader, UntilSuccess instance, TypeArgInfo<?> typeArgInfo) {
        // The document read uses the same four keys as writeObject, in the same order.
        instance.setGuard((Task) reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild((Task) reader.readObject(names_child, types_child));
        instance.setMaxLoopPerFrame(reader.readInt(names_maxLoopPerFrame));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, UntilSuccess instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        writer.writeInt(names_maxLoopPerFrame, instance.getMaxLoopPerFrame(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    // endregion
}
