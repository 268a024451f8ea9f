/*
 * Converts a SubtreeRef task to and from a DSON object. writeFields writes guard, flags, child and
 * subtreeName under the keys in the names_ constants. readFields reads those keys in the same
 * order and passes each value to the matching setter on an empty SubtreeRef created by
 * newInstance.
 */
package cn.fendetix.btreecodec.decorator;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.decorator.SubtreeRef;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dson.text.StringStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class SubtreeRefCodec extends AbstractDsonCodec<SubtreeRef> {

    /**
     * Both Task-typed fields use Task with an Object type argument, flags is a primitive int, and
     * subtreeName is a String.
     */
    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    public static final TypeInfo<Task> types_child = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<String> types_subtreeName = TypeInfo.of(String.class);

    /**
     * Keys in the encoded object, shared by writeFields and readFields, so a rename here changes
     * the stored format.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    public static final String names_subtreeName = "subtreeName";

    @Nonnull
    public Class<SubtreeRef> getEncoderClass() {
        return SubtreeRef.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, SubtreeRef instance, TypeInfo<?> typeInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        // flags goes out as a simple-style varint, and readInt recovers it by key.
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        // The subtree name is written with the automatic string style and read back with
        // readString by key.
        writer.writeString(names_subtreeName, instance.getSubtreeName(), StringStyle.AUTO);
    }

    @Override
    protected SubtreeRef newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        // Starts empty, and readFields then assigns all four encoded fields.
        return new SubtreeRef();
    }

    @Override
    public void readFields(DsonObjectReader reader, SubtreeRef instance, TypeInfo<?> typeInfo) {
        // Reading mirrors the write order: guard, flags, child, subtreeName.
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child, null));
        instance.setSubtreeName(reader.readString(names_subtreeName));
    }
}
