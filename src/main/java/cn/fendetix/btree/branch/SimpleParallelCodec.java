/*
 * Converts a SimpleParallel to and from two encodings: a binary form where each field is keyed by
 * a fixed number, and a document form where each field is keyed by its name. Both forms carry the
 * same three fields, guard, flags and children, in that order. Each read method mirrors its
 * matching write method step by step. Decoding first builds an empty SimpleParallel and then sets
 * each field from the decoded value.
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

public final class SimpleParallelCodec extends AbstractPojoCodecImpl<SimpleParallel> {

    /**
     * Type descriptors handed to the reader and writer: guard and flags are single values, and
     * children is described as a List with Task as its element type.
     */
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    public static final TypeArgInfo<List> types_children = TypeArgInfo.of(List.class, null, Task.class, null);

    /**
     * Binary keys. Each field is written and read back under the same constant, so both sides must
     * keep using these numbers.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_children = 17;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_children = "children";

    @Nonnull
    @Override
    public Class<SimpleParallel> getEncoderClass() {
        return SimpleParallel.class;
    }

    @Override
    protected SimpleParallel newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Returns a SimpleParallel with no fields set; readFields then fills it through its
        // setters.
        return new SimpleParallel();
    }

    @Override
    public void readFields(BinaryObjectReader reader, SimpleParallel instance, TypeArgInfo<?> typeArgInfo) {
        // Fields are read in the order the binary writeObject writes them: guard, then flags, then
        // children.
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChildren(reader.readObject(numbers_children, types_children));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, SimpleParallel instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // Flags are written as a variable-length integer with simple number style. Guard and
        // children are written as objects, using their descriptors.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_children, instance.getChildren(), types_children, null);
    }

    @Override
    protected SimpleParallel newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new SimpleParallel();
    }

    @Override
    public void readFields(DocumentObjectReader reader, SimpleParallel instance, TypeArgInfo<?> typeArgInfo) {
        // Named lookups use the same keys the document writeObject writes, so the names here and
        // there must match.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChildren(reader.readObject(names_children, types_children));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, SimpleParallel instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_children, instance.getChildren(), types_children, null);
    }
}
