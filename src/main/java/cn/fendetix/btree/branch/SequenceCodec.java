/*
 * Converts Sequence to and from the dson binary and document forms through three properties: a
 * guard Task, an int flags value and a list of child Tasks. Reads and writes take the fields in
 * one fixed order: guard, flags, children. Binary fields are keyed by the number constants and
 * document fields by the name constants. Decoding begins with new Sequence() and then assigns each
 * property through its setter. guard and children are nested objects encoded with the type
 * descriptors declared at the top.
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
public final class SequenceCodec extends AbstractPojoCodecImpl<Sequence> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    // Descriptor for children: the value is handled as a List, and Task.class is supplied with it
    // as a type argument.
    public static final TypeArgInfo<List> types_children = TypeArgInfo.of(List.class, null, Task.class, null);

    // Binary field numbers, the same values SelectorCodec uses for these fields. A reader finds a
    // field only under the number it was written with, so changing one breaks decoding of existing
    // binary data.
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_children = 17;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_children = "children";

    @Nonnull
    @Override
    public Class<Sequence> getEncoderClass() {
        return Sequence.class;
    }

    @Override
    protected Sequence newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Sequence();
    }

    @Override
    public void readFields(BinaryObjectReader reader, Sequence instance, TypeArgInfo<?> typeArgInfo) {
        // Nested Task values are decoded via readObject with their descriptors; flags is read as a
        // plain int.
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChildren(reader.readObject(numbers_children, types_children));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, Sequence instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // flags is written as a variable-length integer in simple number style, between the two
        // nested objects.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_children, instance.getChildren(), types_children, null);
    }

    @Override
    protected Sequence newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Sequence();
    }

    @Override
    public void readFields(DocumentObjectReader reader, Sequence instance, TypeArgInfo<?> typeArgInfo) {
        // Document reads look fields up by these names, which must match those written in the
        // document writeObject.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChildren(reader.readObject(names_children, types_children));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, Sequence instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_children, instance.getChildren(), types_children, null);
    }

}
