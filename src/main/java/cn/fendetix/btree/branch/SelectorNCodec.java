/*
 * Maps SelectorN between the dson binary and document forms using five properties. The first three
 * are the guard Task, int flags and child Task list also handled by SelectorCodec, followed by an
 * int required count and a failFast boolean. The field order is the same in every read and write:
 * guard, flags, children, required, failFast. Binary fields are identified by the number constants
 * and document fields by the name constants. Decoding starts from new SelectorN() and fills each
 * property through its setter.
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
public final class SelectorNCodec extends AbstractPojoCodecImpl<SelectorN> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    // Descriptor for children: the value is handled as a List, with Task.class supplied as its
    // type argument.
    public static final TypeArgInfo<List> types_children = TypeArgInfo.of(List.class, null, Task.class, null);
    public static final TypeArgInfo<Integer> types_required = TypeArgInfo.of(int.class);
    public static final TypeArgInfo<Boolean> types_failFast = TypeArgInfo.of(boolean.class);

    // The first three numbers match SelectorCodec's numbers for the same fields. The reader and
    // the writer must agree on each number, so changing one breaks reading data already written
    // with it.
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_children = 17;
    public static final int numbers_required = 27;
    public static final int numbers_failFast = 35;

    // Document field names, which play the role of the numbers in the document form.
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_children = "children";
    public static final String names_required = "required";
    public static final String names_failFast = "failFast";

    @Nonnull
    @Override
    public Class<SelectorN> getEncoderClass() {
        return SelectorN.class;
    }

    @Override
    protected SelectorN newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new SelectorN();
    }

    @Override
    public void readFields(BinaryObjectReader reader, SelectorN instance, TypeArgInfo<?> typeArgInfo) {
        // The nested Task values, guard and children, are decoded through readObject with their
        // descriptors; the three scalar fields use the typed int and boolean reads.
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChildren(reader.readObject(numbers_children, types_children));
        instance.setRequired(reader.readInt(numbers_required));
        instance.setFailFast(reader.readBoolean(numbers_failFast));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, SelectorN instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // Both int fields, flags and required, are written as variable-length integers in simple
        // number style.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_children, instance.getChildren(), types_children, null);
        writer.writeInt(numbers_required, instance.getRequired(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeBoolean(numbers_failFast, instance.isFailFast());
    }

    @Override
    protected SelectorN newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new SelectorN();
    }

    @Override
    public void readFields(DocumentObjectReader reader, SelectorN instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChildren(reader.readObject(names_children, types_children));
        // required and failFast follow children here just as they do in the document writeObject.
        instance.setRequired(reader.readInt(names_required));
        instance.setFailFast(reader.readBoolean(names_failFast));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, SelectorN instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_children, instance.getChildren(), types_children, null);
        writer.writeInt(names_required, instance.getRequired(), WireType.VARINT, NumberStyle.SIMPLE);
        // failFast is the last field written, matching its position in readFields.
        writer.writeBoolean(names_failFast, instance.isFailFast());
    }

}
