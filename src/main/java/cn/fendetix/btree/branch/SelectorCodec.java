/*
 * Maps Selector between the dson binary and document forms through three properties: a guard Task,
 * an int flags value and a list of child Tasks. Every read and write handles them in the same
 * order: guard, flags, children. The binary side identifies each field by a number constant and
 * the document side by a name constant. Decoding creates a Selector with its no-argument
 * constructor, then readFields sets each property. The guard and children are decoded as nested
 * objects using the type descriptors declared at the top.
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
public final class SelectorCodec extends AbstractPojoCodecImpl<Selector> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    // Descriptor for children: the value is handled as a List, and Task.class is supplied with it
    // as a type argument.
    public static final TypeArgInfo<List> types_children = TypeArgInfo.of(List.class, null, Task.class, null);

    // Binary field numbers. The reader and the writer must agree on each one, so changing a value
    // leaves data already written under the old number unreadable for that field.
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_children = 17;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_children = "children";

    @Nonnull
    @Override
    public Class<Selector> getEncoderClass() {
        return Selector.class;
    }

    @Override
    protected Selector newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Selector();
    }

    @Override
    public void readFields(BinaryObjectReader reader, Selector instance, TypeArgInfo<?> typeArgInfo) {
        // guard and children go through readObject with their descriptors, so the nested Task
        // values are decoded by the codecs that handle Task; flags is read as a plain int.
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChildren(reader.readObject(numbers_children, types_children));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, Selector instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // flags is emitted as a variable-length integer in simple number style.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_children, instance.getChildren(), types_children, null);
    }

    @Override
    protected Selector newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Selector();
    }

    @Override
    public void readFields(DocumentObjectReader reader, Selector instance, TypeArgInfo<?> typeArgInfo) {
        // The document form looks fields up by name, so these names must match those used in the
        // document writeObject.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChildren(reader.readObject(names_children, types_children));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, Selector instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_children, instance.getChildren(), types_children, null);
    }

}
