/*
 * Converts UntilFail objects to and from a binary form keyed by integer field numbers and a
 * document form keyed by string names. In each form, newInstance builds an empty UntilFail with
 * the no-argument constructor. readFields sets guard, flags, child and maxLoopPerFrame through
 * setters, and writeObject writes the getters' values in that same order. The static TypeArgInfo,
 * number and name constants are shared by both directions, which keeps each value's key identical
 * on write and read.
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
public final class UntilFailCodec extends AbstractPojoCodecImpl<UntilFail> {

    // 提前缓存泛型参数类型
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(Integer.TYPE);
    public static final TypeArgInfo<Task> types_child = TypeArgInfo.of(Task.class);
    /**
     * maxLoopPerFrame is a primitive int like flags, so it uses Integer.TYPE and goes through
     * readInt and writeInt rather than readObject.
     */
    public static final TypeArgInfo<Integer> types_maxLoopPerFrame = TypeArgInfo.of(Integer.TYPE);

    // 二进制格式下的字段编号
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_child = 17;
    /**
     * readFields picks each binary value by its number alone, so these four numbers must stay
     * distinct. Changing one stops existing binary data from reading back into that field.
     */
    public static final int numbers_maxLoopPerFrame = 26;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    /**
     * The document form relies on these exact strings; changing one only in writeObject or only in
     * readFields leaves that value unread.
     */
    public static final String names_maxLoopPerFrame = "maxLoopPerFrame";

    @Nonnull
    @Override
    public Class<UntilFail> getEncoderClass() {
        return UntilFail.class;
    }

    // region binary

    @Override
    protected UntilFail newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Nothing is set at construction; every serialized value arrives later through readFields.
        return new UntilFail();
    }

    @Override
    public void readFields(BinaryObjectReader reader, UntilFail instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard((Task) reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        // child and guard are read with readObject and cast to Task, since the TypeArgInfo only
        // declares Task as the expected type.
        instance.setChild((Task) reader.readObject(numbers_child, types_child));
        instance.setMaxLoopPerFrame(reader.readInt(numbers_maxLoopPerFrame));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, UntilFail instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_child, instance.getChild(), types_child, null);
        // maxLoopPerFrame uses VARINT like flags, so small counts take fewer bytes than a fixed
        // four-byte int.
        writer.writeInt(numbers_maxLoopPerFrame, instance.getMaxLoopPerFrame(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    // endregion

    // region document

    @Override
    protected UntilFail newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new UntilFail();
    }

    @Override
    public void readFields(DocumentObjectReader reader, UntilFail instance, TypeArgInfo<?> typeArgInfo) {
        // The document read uses the same four keys as writeObject, in the same order.
        instance.setGuard((Task) reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild((Task) reader.readObject(names_child, types_child));
        instance.setMaxLoopPerFrame(reader.readInt(names_maxLoopPerFrame));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, UntilFail instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        writer.writeInt(names_maxLoopPerFrame, instance.getMaxLoopPerFrame(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    // endregion
}
