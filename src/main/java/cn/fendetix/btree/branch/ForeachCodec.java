/*
 * Converts Foreach objects to and from a binary format keyed by field number and a document format
 * keyed by field name. It carries three fields: guard as a Task, flags as an int, and children as
 * a list of Task. newInstance returns an empty Foreach, readFields fills it through setters, and
 * writeObject takes the getters' values out in the same order.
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

public final class ForeachCodec extends AbstractPojoCodecImpl<Foreach> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    /**
     * Describes children as a List with Task as its element type, so each entry is treated as a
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
    public Class<Foreach> getEncoderClass() {
        return Foreach.class;
    }

    @Override
    protected Foreach newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Returns an empty Foreach; all of its shown fields are set afterwards by readFields.
        return new Foreach();
    }

    @Override
    public void readFields(BinaryObjectReader reader, Foreach instance, TypeArgInfo<?> typeArgInfo) {
        // Reads under the same numbers that writeObject writes with. Changing one side alone would
        // drop that field on a round trip.
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        // children arrives as one List object and is passed straight to setChildren.
        instance.setChildren(reader.readObject(numbers_children, types_children));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, Foreach instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // flags uses VARINT with SIMPLE style, matching the readInt call above.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_children, instance.getChildren(), types_children, null);
    }

    @Override
    protected Foreach newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Foreach();
    }

    @Override
    public void readFields(DocumentObjectReader reader, Foreach instance, TypeArgInfo<?> typeArgInfo) {
        // Reads the same three fields as the binary path, looked up by name.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChildren(reader.readObject(names_children, types_children));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, Foreach instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        // Writes in the same order as readFields, keyed by the names_ constants.
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_children, instance.getChildren(), types_children, null);
    }
}
