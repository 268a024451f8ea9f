/*
 * Serializes an Inverter, made of a guard Task, an int of flags and one child Task, in two
 * encodings: binary, with numbered fields, and document, with named fields. Every read and write
 * method processes the fields in the order guard, flags, child. Decoding creates an empty Inverter
 * and then sets each field from the value read.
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

public final class InverterCodec extends AbstractPojoCodecImpl<Inverter> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    /**
     * The child uses the same single-Task descriptor as the guard, since it holds one Task.
     */
    public static final TypeArgInfo<Task> types_child = TypeArgInfo.of(Task.class);

    /**
     * Binary keys. Each field is written and read back under the same number.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_child = 17;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";

    @Nonnull
    @Override
    public Class<Inverter> getEncoderClass() {
        return Inverter.class;
    }

    @Override
    protected Inverter newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Returns an Inverter with no fields set; readFields fills it afterwards.
        return new Inverter();
    }

    @Override
    public void readFields(BinaryObjectReader reader, Inverter instance, TypeArgInfo<?> typeArgInfo) {
        // Reads in the same order as the binary writeObject: guard, flags, child.
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChild(reader.readObject(numbers_child, types_child));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, Inverter instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // Flags are a variable-length integer in simple number style; guard and child are written
        // as Task objects.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_child, instance.getChild(), types_child, null);
    }

    @Override
    protected Inverter newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Inverter();
    }

    @Override
    public void readFields(DocumentObjectReader reader, Inverter instance, TypeArgInfo<?> typeArgInfo) {
        // Named counterpart of the binary readFields, using the keys the document writeObject
        // writes.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, Inverter instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
    }
}
