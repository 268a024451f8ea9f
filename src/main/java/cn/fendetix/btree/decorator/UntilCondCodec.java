/*
 * Converts UntilCond objects to and from a binary form keyed by integer field numbers and a
 * document form keyed by string names. newInstance makes a blank UntilCond with the no-argument
 * constructor. readFields then sets guard, flags, child, maxLoopPerFrame and cond through setters,
 * and writeObject emits them from the getters in that same order. UntilCond holds two Task values
 * besides guard, child and cond, and each is read with its own TypeArgInfo and cast. The static
 * constants are the shared keys between writing and reading.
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
public final class UntilCondCodec extends AbstractPojoCodecImpl<UntilCond> {

    // 提前缓存泛型参数类型
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(Integer.TYPE);
    public static final TypeArgInfo<Task> types_child = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_maxLoopPerFrame = TypeArgInfo.of(Integer.TYPE);
    /**
     * cond gets its own TypeArgInfo of Task, like guard and child, so it can hold any Task subtype
     * that readObject can rebuild.
     */
    public static final TypeArgInfo<Task> types_cond = TypeArgInfo.of(Task.class);

    // 二进制格式下的字段编号
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_child = 17;
    public static final int numbers_maxLoopPerFrame = 26;
    /**
     * cond's number follows maxLoopPerFrame's 26. Every number here must stay unique and
     * unchanged, or existing binary data will no longer read back into the right field.
     */
    public static final int numbers_cond = 35;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    public static final String names_maxLoopPerFrame = "maxLoopPerFrame";
    /**
     * This string is the key cond uses in the document form; writeObject and readFields must both
     * use it for the value to come back.
     */
    public static final String names_cond = "cond";

    @Nonnull
    @Override
    public Class<UntilCond> getEncoderClass() {
        return UntilCond.class;
    }

    // region binary

    @Override
    protected UntilCond newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // The object is created empty; each of the five values is applied afterwards by readFields
        // through a setter.
        return new UntilCond();
    }

    @Override
    public void readFields(BinaryObjectReader reader, UntilCond instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard((Task) reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChild((Task) reader.readObject(numbers_child, types_child));
        // maxLoopPerFrame is a plain int from readInt; cond is read last, after it, the same
        // position writeObject gives it.
        instance.setMaxLoopPerFrame(reader.readInt(numbers_maxLoopPerFrame));
        // cond needs the Task cast because readObject returns a type wider than Task.
        instance.setCond((Task) reader.readObject(numbers_cond, types_cond));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, UntilCond instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_child, instance.getChild(), types_child, null);
        writer.writeInt(numbers_maxLoopPerFrame, instance.getMaxLoopPerFrame(), WireType.VARINT, NumberStyle.SIMPLE);
        // cond is written through writeObject with types_cond, so the writer handles the Task's
        // own encoding, just as it does for guard and child.
        writer.writeObject(numbers_cond, instance.getCond(), types_cond, null);
    }

    // endregion

    // region document

    @Override
    protected UntilCond newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new UntilCond();
    }

    @Override
    public void readFields(DocumentObjectReader reader, UntilCond instance, TypeArgInfo<?> typeArgInfo) {
        // The document read mirrors the binary one key for key: the same five values in the same
        // order.
        instance.setGuard((Task) reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild((Task) reader.readObject(names_child, types_child));
        instance.setMaxLoopPerFrame(reader.readInt(names_maxLoopPerFrame));
        instance.setCond((Task) reader.readObject(names_cond, types_cond));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, UntilCond instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        writer.writeInt(names_maxLoopPerFrame, instance.getMaxLoopPerFrame(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_cond, instance.getCond(), types_cond, null);
    }

    // endregion
}
