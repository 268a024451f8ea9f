/*
 * Converts an UntilFail task to and from a DSON object. writeFields writes guard, flags, child and
 * maxLoopPerFrame under the keys in the names_ constants. readFields reads those four keys in the
 * same order and passes each value to the matching setter on the empty UntilFail that newInstance
 * creates.
 */
package cn.fendetix.btreecodec.decorator;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.decorator.UntilFail;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class UntilFailCodec extends AbstractDsonCodec<UntilFail> {

    /**
     * guard and child use Task with an Object type argument, and flags and maxLoopPerFrame use
     * primitive int.
     */
    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    public static final TypeInfo<Task> types_child = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_maxLoopPerFrame = TypeInfo.of(int.class);

    /**
     * Keys shared by writeFields and readFields, so a rename here changes which stored field is
     * read.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    public static final String names_maxLoopPerFrame = "maxLoopPerFrame";

    @Nonnull
    public Class<UntilFail> getEncoderClass() {
        return UntilFail.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, UntilFail instance, TypeInfo<?> typeInfo, ObjectStyle style) {
        // Nested tasks are passed with their TypeInfo and null as the style argument.
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        // Ints are written as simple-style varints and read back by key with readInt.
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        writer.writeInt(names_maxLoopPerFrame, instance.getMaxLoopPerFrame(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    @Override
    protected UntilFail newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        // Returned empty, and readFields then sets all four encoded fields.
        return new UntilFail();
    }

    @Override
    public void readFields(DsonObjectReader reader, UntilFail instance, TypeInfo<?> typeInfo) {
        // Reads in the same order as writeFields: guard, flags, child, maxLoopPerFrame.
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child, null));
        instance.setMaxLoopPerFrame(reader.readInt(names_maxLoopPerFrame));
    }
}
