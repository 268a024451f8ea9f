/*
 * Encodes and decodes a Switch in two forms: binary, keyed by the field numbers below, and
 * document, keyed by the field names. The fields are guard, flags and children, and every read and
 * write method here handles them in that same order. Decoding creates an empty Switch first and
 * fills it through its setters, so reading depends only on Switch having a no-argument constructor
 * and setters for these three fields.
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

public final class SwitchCodec extends AbstractPojoCodecImpl<Switch> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    /**
     * Children are decoded as a List with Task as its element type. The guard and flags
     * descriptors describe single values.
     */
    public static final TypeArgInfo<List> types_children = TypeArgInfo.of(List.class, null, Task.class, null);

    /**
     * Number keys used only by the binary reader and writer; the document path uses the names
     * below instead.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_children = 17;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_children = "children";

    @Nonnull
    @Override
    public Class<Switch> getEncoderClass() {
        return Switch.class;
    }

    @Override
    protected Switch newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Returns a bare Switch; readFields then sets its guard, flags and children.
        return new Switch();
    }

    @Override
    public void readFields(BinaryObjectReader reader, Switch instance, TypeArgInfo<?> typeArgInfo) {
        // Reads back exactly the three numbered fields the binary writeObject emits, in the same
        // order.
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChildren(reader.readObject(numbers_children, types_children));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, Switch instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // The flags int goes out as a variable-length integer in simple number style, and readInt
        // returns it as an int.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_children, instance.getChildren(), types_children, null);
    }

    @Override
    protected Switch newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Switch();
    }

    @Override
    public void readFields(DocumentObjectReader reader, Switch instance, TypeArgInfo<?> typeArgInfo) {
        // Mirrors the binary readFields but looks each field up by name instead of by number.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChildren(reader.readObject(names_children, types_children));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, Switch instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_children, instance.getChildren(), types_children, null);
    }
}
