/*
 * Converts TaskEntry objects to and from two formats. The binary one keys each field by a number,
 * and the document one keys the same field by a name. Both paths handle five fields in the same
 * order: guard, flags, name, rootTask and type. The numbers_, names_ and types_ constants are the
 * keys the readers and writers share. A value comes back into the field it left only if its read
 * and write use the same number in the binary path and the same name in the document path.
 */
package cn.fendetix.btree;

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

public final class TaskEntryCodec extends AbstractPojoCodecImpl<TaskEntry> {

    /**
     * guard and rootTask both use Task, but each has its own descriptor, number and name, so
     * either can be changed without touching the other.
     */
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    public static final TypeArgInfo<String> types_name = TypeArgInfo.of(String.class);
    public static final TypeArgInfo<Task> types_rootTask = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_type = TypeArgInfo.of(int.class);

    // field numbers used by the binary format
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_name = 17;
    public static final int numbers_rootTask = 25;
    public static final int numbers_type = 33;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_name = "name";
    public static final String names_rootTask = "rootTask";
    public static final String names_type = "type";

    @Nonnull
    @Override
    public Class<TaskEntry> getEncoderClass() {
        return TaskEntry.class;
    }

    @Override
    protected TaskEntry newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Returns an empty TaskEntry and sets no fields here. Every value it holds after decoding
        // comes from the setters in readFields, so a field that readFields skips keeps whatever
        // the no-argument constructor gives it.
        return new TaskEntry();
    }

    @Override
    public void readFields(BinaryObjectReader reader, TaskEntry instance, TypeArgInfo<?> typeArgInfo) {
        // Each read uses the same number as the matching write in writeObject. Renumbering a field
        // on one side only would stop it from coming back after a round trip.
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setName(reader.readString(numbers_name));
        instance.setRootTask(reader.readObject(numbers_rootTask, types_rootTask));
        instance.setType(reader.readInt(numbers_type));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, TaskEntry instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // flags and type are written as VARINT with SIMPLE number style and read back through
        // readInt under the same number.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeString(numbers_name, instance.getName(), StringStyle.AUTO);
        writer.writeObject(numbers_rootTask, instance.getRootTask(), types_rootTask, null);
        writer.writeInt(numbers_type, instance.getType(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    @Override
    protected TaskEntry newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new TaskEntry();
    }

    @Override
    public void readFields(DocumentObjectReader reader, TaskEntry instance, TypeArgInfo<?> typeArgInfo) {
        // Mirrors the binary path but looks each field up by name. Renaming a names_ constant
        // changes the key used in stored documents, not only in code.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setName(reader.readString(names_name));
        instance.setRootTask(reader.readObject(names_rootTask, types_rootTask));
        instance.setType(reader.readInt(names_type));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, TaskEntry instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        // Writes the same five fields in the same order as the binary writeObject, so the two
        // writers can be checked against each other line by line.
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeString(names_name, instance.getName(), StringStyle.AUTO);
        writer.writeObject(names_rootTask, instance.getRootTask(), types_rootTask, null);
        writer.writeInt(names_type, instance.getType(), WireType.VARINT, NumberStyle.SIMPLE);
    }
}
