/*
 * Converts ServiceParallel to and from the dson binary and document forms using three properties:
 * a guard Task, an int flags value and a list of child Tasks. Each read and write walks the fields
 * in the order guard, flags, children. The binary encoding keys them by the number constants and
 * the document encoding by the name constants. Decoding builds a ServiceParallel with its
 * no-argument constructor and fills it through setters. The two nested Task-based values are
 * handled through the type descriptors declared at the top.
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

@SuppressWarnings({"DuplicatedCode", "rawtypes", "unchecked"})
public final class ServiceParallelCodec extends AbstractPojoCodecImpl<ServiceParallel> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    // Descriptor for children: the value is treated as a List, with Task.class supplied as its
    // type argument.
    public static final TypeArgInfo<List> types_children = TypeArgInfo.of(List.class, null, Task.class, null);

    // Binary field numbers. They carry the same values as in SelectorCodec and SequenceCodec, and
    // writer and reader must agree on each, so altering one makes existing binary data unreadable
    // for that field.
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_children = 17;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_children = "children";

    @Nonnull
    @Override
    public Class<ServiceParallel> getEncoderClass() {
        return ServiceParallel.class;
    }

    @Override
    protected ServiceParallel newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new ServiceParallel();
    }

    @Override
    public void readFields(BinaryObjectReader reader, ServiceParallel instance, TypeArgInfo<?> typeArgInfo) {
        // guard and children are decoded as nested objects through readObject with their
        // descriptors; flags is read as a plain int.
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChildren(reader.readObject(numbers_children, types_children));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, ServiceParallel instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // flags goes out as a variable-length integer in simple number style.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_children, instance.getChildren(), types_children, null);
    }

    @Override
    protected ServiceParallel newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new ServiceParallel();
    }

    @Override
    public void readFields(DocumentObjectReader reader, ServiceParallel instance, TypeArgInfo<?> typeArgInfo) {
        // The document form locates each field by name, so these must match the names used in the
        // document writeObject below.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChildren(reader.readObject(names_children, types_children));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, ServiceParallel instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_children, instance.getChildren(), types_children, null);
    }

}
