/*
 * Converts an AlwaysRunning to and from a binary encoding keyed by field numbers and a document
 * encoding keyed by field names. Its fields are a guard Task, an int of flags and one child Task,
 * always handled in that order. Each read method mirrors the matching write method. Decoding first
 * creates an empty AlwaysRunning and then sets each field from what was read.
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

public final class AlwaysRunningCodec extends AbstractPojoCodecImpl<AlwaysRunning> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    /**
     * The child is described by the same single-Task descriptor as the guard.
     */
    public static final TypeArgInfo<Task> types_child = TypeArgInfo.of(Task.class);

    /**
     * Binary keys shared by the binary readFields and writeObject, so each field round-trips under
     * one number.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_child = 17;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";

    @Nonnull
    @Override
    public Class<AlwaysRunning> getEncoderClass() {
        return AlwaysRunning.class;
    }

    @Override
    protected AlwaysRunning newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Returns an AlwaysRunning with no fields set; readFields fills it through its setters.
        return new AlwaysRunning();
    }

    @Override
    public void readFields(BinaryObjectReader reader, AlwaysRunning instance, TypeArgInfo<?> typeArgInfo) {
        // Reads guard, flags and child in the order the binary writeObject writes them.
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChild(reader.readObject(numbers_child, types_child));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, AlwaysRunning instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // Flags use a variable-length integer in simple number style; the two Task fields are
        // written as objects.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_child, instance.getChild(), types_child, null);
    }

    @Override
    protected AlwaysRunning newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new AlwaysRunning();
    }

    @Override
    public void readFields(DocumentObjectReader reader, AlwaysRunning instance, TypeArgInfo<?> typeArgInfo) {
        // Looks fields up by the names the document writeObject writes them under.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, AlwaysRunning instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
    }
}
