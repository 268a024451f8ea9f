/*
 * Converts ActiveSelector objects to and from a binary format keyed by field number and a document
 * format keyed by field name. Three fields are carried: guard as a Task, flags as an int, and
 * children as a list of Task. newInstance gives an empty ActiveSelector, readFields fills it
 * through setters, and writeObject takes the getters' values out in the same field order.
 */
package cn.fendetix.btree.branch;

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

import java.util.List;

import javax.annotation.Nonnull;

public final class ActiveSelectorCodec extends AbstractPojoCodecImpl<ActiveSelector> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    /**
     * Describes children as a List with Task as its element type, so each entry is handled as a
     * Task object.
     */
    public static final TypeArgInfo<List> types_children = TypeArgInfo.of(List.class, null, Task.class, null);

    // field numbers used by the binary format
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_children = 17;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_children = "children";

    @Nonnull
    @Override
    public Class<ActiveSelector> getEncoderClass() {
        return ActiveSelector.class;
    }

    @Override
    protected ActiveSelector newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new ActiveSelector();
    }

    @Override
    public void readFields(BinaryObjectReader reader, ActiveSelector instance, TypeArgInfo<?> typeArgInfo) {
        // Each read uses the field number that writeObject writes under. The two must change
        // together, or the field is lost on the way back.
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        // children is read whole as one object and handed to setChildren; this codec takes no
        // per-child step.
        instance.setChildren(reader.readObject(numbers_children, types_children));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, ActiveSelector instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // flags goes out as VARINT with SIMPLE style, matching the readInt on the read side.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_children, instance.getChildren(), types_children, null);
    }

    @Override
    protected ActiveSelector newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new ActiveSelector();
    }

    @Override
    public void readFields(DocumentObjectReader reader, ActiveSelector instance, TypeArgInfo<?> typeArgInfo) {
        // Reads the same three fields as the binary path, looked up by name instead of by number.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChildren(reader.readObject(names_children, types_children));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, ActiveSelector instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        // Writes the same fields in the same order as readFields reads them, keyed by the names_
        // constants.
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_children, instance.getChildren(), types_children, null);
    }
}
