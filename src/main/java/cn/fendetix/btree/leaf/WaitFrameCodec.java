/*
 * Converts WaitFrame objects to and from the binary and document formats, covering three fields: a
 * Task guard and two ints, flags and required. The binary overloads key each field by a fixed
 * number, while the document overloads key it by name. Each read overload sets the fields in the
 * same order that the matching write overload emits them.
 */
package cn.fendetix.btree.leaf;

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

public final class WaitFrameCodec extends AbstractPojoCodecImpl<WaitFrame> {

    /**
     * Gives the declared type for each field: the guard is handled as a Task, and both flags and
     * required as primitive int.
     */
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    public static final TypeArgInfo<Integer> types_required = TypeArgInfo.of(int.class);

    /**
     * These are the binary field numbers. Writing and reading must use the same number for a
     * field, so changing one makes data that was already written unreadable.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_required = 18;

    /**
     * These are the document keys. They follow the same stability rule as the numbers above.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_required = "required";

    @Nonnull
    @Override
    public Class<WaitFrame> getEncoderClass() {
        return WaitFrame.class;
    }

    @Override
    protected WaitFrame newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Returns a WaitFrame with nothing set here. All three fields are filled through setters
        // in readFields.
        return new WaitFrame();
    }

    @Override
    public void readFields(BinaryObjectReader reader, WaitFrame inst, TypeArgInfo<?> typeArgInfo) {
        inst.setGuard(reader.readObject(numbers_guard, types_guard));
        inst.setFlags(reader.readInt(numbers_flags));
        inst.setRequired(reader.readInt(numbers_required));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, WaitFrame inst, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, inst.getGuard(), types_guard, null);
        // Both ints use VARINT with SIMPLE number style, in binary and in document output alike.
        writer.writeInt(numbers_flags, inst.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeInt(numbers_required, inst.getRequired(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    @Override
    protected WaitFrame newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new WaitFrame();
    }

    @Override
    public void readFields(DocumentObjectReader reader, WaitFrame inst, TypeArgInfo<?> typeArgInfo) {
        // Reads by key name rather than field number.
        inst.setGuard(reader.readObject(names_guard, types_guard));
        inst.setFlags(reader.readInt(names_flags));
        inst.setRequired(reader.readInt(names_required));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, WaitFrame inst, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, inst.getGuard(), types_guard, null);
        writer.writeInt(names_flags, inst.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeInt(names_required, inst.getRequired(), WireType.VARINT, NumberStyle.SIMPLE);
    }

}
