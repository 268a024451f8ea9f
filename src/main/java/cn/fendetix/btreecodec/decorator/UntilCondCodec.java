/*
 * Converts an UntilCond task to and from a DSON object. writeFields writes guard, flags, child,
 * maxLoopPerFrame and cond under the keys in the names_ constants. readFields reads those keys in
 * the same order into an empty UntilCond from newInstance, using one setter per field. Three of
 * the fields are nested tasks and two are ints.
 */
package cn.fendetix.btreecodec.decorator;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.decorator.UntilCond;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class UntilCondCodec extends AbstractDsonCodec<UntilCond> {

    /**
     * guard, child and cond are all described as Task with an Object type argument, and flags and
     * maxLoopPerFrame as primitive int.
     */
    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    public static final TypeInfo<Task> types_child = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_maxLoopPerFrame = TypeInfo.of(int.class);
    public static final TypeInfo<Task> types_cond = TypeInfo.of(Task.class, Object.class);

    /**
     * Field keys in the encoded object, used by both directions, so changing one breaks reading of
     * data written with the old key.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    public static final String names_maxLoopPerFrame = "maxLoopPerFrame";
    public static final String names_cond = "cond";

    @Nonnull
    public Class<UntilCond> getEncoderClass() {
        return UntilCond.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, UntilCond instance, TypeInfo<?> typeInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        // Ints are written as simple-style varints.
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        writer.writeInt(names_maxLoopPerFrame, instance.getMaxLoopPerFrame(), WireType.VARINT, NumberStyle.SIMPLE);
        // cond is a third nested Task, written with its own TypeInfo and a null style argument,
        // after the two int fields.
        writer.writeObject(names_cond, instance.getCond(), types_cond, null);
    }

    @Override
    protected UntilCond newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        // Returned empty, and readFields fills all five fields afterwards.
        return new UntilCond();
    }

    @Override
    public void readFields(DsonObjectReader reader, UntilCond instance, TypeInfo<?> typeInfo) {
        // Same key order as writeFields: guard, flags, child, maxLoopPerFrame, cond.
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child, null));
        instance.setMaxLoopPerFrame(reader.readInt(names_maxLoopPerFrame));
        instance.setCond(reader.readObject(names_cond, types_cond, null));
    }
}
