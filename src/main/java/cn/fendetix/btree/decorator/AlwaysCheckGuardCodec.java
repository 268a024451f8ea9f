/*
 * Serializes an AlwaysCheckGuard, which holds a guard, an int of flags and one child Task. Binary
 * encoding keys each field by a number, and document encoding keys it by a name. Both encodings
 * handle the fields in the same order: guard, flags, child. Decoding makes an empty
 * AlwaysCheckGuard and then assigns each decoded field through its setter.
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

public final class AlwaysCheckGuardCodec extends AbstractPojoCodecImpl<AlwaysCheckGuard> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    /**
     * The child is a single Task, not a list, so it uses the same plain Task descriptor as the
     * guard.
     */
    public static final TypeArgInfo<Task> types_child = TypeArgInfo.of(Task.class);

    /**
     * Binary field numbers. A value written under one of these is read back under the same
     * constant.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_child = 17;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";

    @Nonnull
    @Override
    public Class<AlwaysCheckGuard> getEncoderClass() {
        return AlwaysCheckGuard.class;
    }

    @Override
    protected AlwaysCheckGuard newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Returns an AlwaysCheckGuard with no fields set; readFields fills it afterwards.
        return new AlwaysCheckGuard();
    }

    @Override
    public void readFields(BinaryObjectReader reader, AlwaysCheckGuard instance, TypeArgInfo<?> typeArgInfo) {
        // Guard, flags and child are read in the order the binary writeObject writes them.
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChild(reader.readObject(numbers_child, types_child));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, AlwaysCheckGuard instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // Flags are stored as a variable-length integer in simple number style; guard and child
        // are stored as Task objects.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_child, instance.getChild(), types_child, null);
    }

    @Override
    protected AlwaysCheckGuard newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new AlwaysCheckGuard();
    }

    @Override
    public void readFields(DocumentObjectReader reader, AlwaysCheckGuard instance, TypeArgInfo<?> typeArgInfo) {
        // Same three fields as the binary path, looked up by the names the document writeObject
        // uses.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, AlwaysCheckGuard instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
    }
}
