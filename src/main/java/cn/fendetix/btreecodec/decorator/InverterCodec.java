/*
 * Converts an Inverter decorator to and from a DSON object keyed guard, flags and child. Encoding
 * writes those three fields in order from the instance's getters. Decoding builds a new Inverter
 * in newInstance and then sets the same fields from the reader by name.
 */
package cn.fendetix.btreecodec.decorator;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.decorator.Inverter;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class InverterCodec extends AbstractDsonCodec<Inverter> {

    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    /**
     * The declared type of the single child, the same Task with an Object type argument used for
     * the guard.
     */
    public static final TypeInfo<Task> types_child = TypeInfo.of(Task.class, Object.class);

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";

    @Nonnull
    @Override
    public Class<Inverter> getEncoderClass() {
        return Inverter.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, Inverter instance, TypeInfo<?> typeInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        // Written as a varint with plain number text, matching the flags in the other codecs.
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
    }

    @Override
    protected Inverter newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        return new Inverter();
    }

    @Override
    public void readFields(DsonObjectReader reader, Inverter instance, TypeInfo<?> typeInfo) {
        // The order and names here mirror writeFields; change both together.
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child, null));
    }
}
