/*
 * Converts SubtreeRef objects to and from a binary form keyed by integer field numbers and a
 * document form keyed by string names. In each form, newInstance makes a blank SubtreeRef with the
 * no-argument constructor. readFields then fills guard, flags, child and treeName through setters,
 * and writeObject writes the getters' values in that same order. The static number and name
 * constants are the only link between a written value and its read, so writer and reader must keep
 * using the same ones.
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
import cn.fendetix.dson.text.StringStyle;

import javax.annotation.Nonnull;

/**
 * 按字段直接编解码，跳过反射。
 */
public final class SubtreeRefCodec extends AbstractPojoCodecImpl<SubtreeRef> {

    // 提前缓存泛型参数类型
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(Integer.TYPE);
    public static final TypeArgInfo<Task> types_child = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<String> types_treeName = TypeArgInfo.of(String.class);

    // 二进制格式下的字段编号
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_child = 17;
    /**
     * treeName's number continues after child's 17; it must not equal any other number here, since
     * binary reads pick each value by number.
     */
    public static final int numbers_treeName = 26;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    /**
     * This key is the document counterpart of numbers_treeName; renaming it on one side only
     * leaves readFields looking for a key the writer never produced.
     */
    public static final String names_treeName = "treeName";

    @Nonnull
    @Override
    public Class<SubtreeRef> getEncoderClass() {
        return SubtreeRef.class;
    }

    // region binary

    @Override
    protected SubtreeRef newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // No value is set here; treeName and the rest stay at the constructor defaults until
        // readFields runs.
        return new SubtreeRef();
    }

    @Override
    public void readFields(BinaryObjectReader reader, SubtreeRef instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard((Task) reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChild((Task) reader.readObject(numbers_child, types_child));
        // treeName comes through readString, unlike the Task values, so it needs no TypeArgInfo
        // and no cast.
        instance.setTreeName(reader.readString(numbers_treeName));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, SubtreeRef instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_child, instance.getChild(), types_child, null);
        // The string is written with StringStyle.AUTO, the same call shape the document writer
        // uses below.
        writer.writeString(numbers_treeName, instance.getTreeName(), StringStyle.AUTO);
    }

    // endregion

    // region document

    @Override
    protected SubtreeRef newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new SubtreeRef();
    }

    @Override
    public void readFields(DocumentObjectReader reader, SubtreeRef instance, TypeArgInfo<?> typeArgInfo) {
        // The document read asks for the same four keys writeObject uses, in the same order.
        instance.setGuard((Task) reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild((Task) reader.readObject(names_child, types_child));
        instance.setTreeName(reader.readString(names_treeName));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, SubtreeRef instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        writer.writeString(names_treeName, instance.getTreeName(), StringStyle.AUTO);
    }

    // endregion
}
