/*
 * Converts a Repeat task to and from a DSON object, one field at a time. writeFields emits guard,
 * flags, child, maxLoopPerFrame, countMode and required under the keys in the names_ constants,
 * with the TypeInfo constants describing each value's type. readFields reads the same six keys in
 * the same order and hands each value to the matching setter. newInstance supplies an empty
 * Repeat, and readFields then fills it.
 */
package cn.fendetix.btreecodec.decorator;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.decorator.Repeat;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class RepeatCodec extends AbstractDsonCodec<Repeat> {

    /**
     * guard and child are declared as Task with an Object type argument, and the four remaining
     * fields as primitive int.
     */
    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    public static final TypeInfo<Task> types_child = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_maxLoopPerFrame = TypeInfo.of(int.class);
    public static final TypeInfo<Integer> types_countMode = TypeInfo.of(int.class);
    public static final TypeInfo<Integer> types_required = TypeInfo.of(int.class);

    /**
     * These strings are the field keys in the encoded object, and readFields looks values up by
     * them, so renaming one stops older data under the old key from being read into that field.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    public static final String names_maxLoopPerFrame = "maxLoopPerFrame";
    public static final String names_countMode = "countMode";
    public static final String names_required = "required";

    @Nonnull
    public Class<Repeat> getEncoderClass() {
        return Repeat.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, Repeat instance, TypeInfo<?> typeInfo, ObjectStyle style) {
        // Nested tasks are written with their field's TypeInfo and null in the style argument.
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        // Integers are written as varints in the simple number style, and readFields reads them
        // back with readInt by key alone.
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        writer.writeInt(names_maxLoopPerFrame, instance.getMaxLoopPerFrame(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeInt(names_countMode, instance.getCountMode(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeInt(names_required, instance.getRequired(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    @Override
    protected Repeat newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        // A bare Repeat is enough here because readFields sets every field that writeFields wrote.
        return new Repeat();
    }

    @Override
    public void readFields(DsonObjectReader reader, Repeat instance, TypeInfo<?> typeInfo) {
        // Keys are read in the order writeFields wrote them: guard, flags, child, then the three
        // int settings.
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child, null));
        instance.setMaxLoopPerFrame(reader.readInt(names_maxLoopPerFrame));
        instance.setCountMode(reader.readInt(names_countMode));
        instance.setRequired(reader.readInt(names_required));
    }
}
