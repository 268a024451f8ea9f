/*
 * Converts an AlwaysFail decorator to and from a DSON object with four keys: guard, flags, child
 * and failureStatus. It repeats the guard, flags and child layout of the other decorator codecs
 * and adds failureStatus as a fourth int. writeFields and readFields handle the keys in the same
 * order, and decoding starts from a fresh AlwaysFail built by newInstance.
 */
package cn.fendetix.btreecodec.decorator;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.decorator.AlwaysFail;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class AlwaysFailCodec extends AbstractDsonCodec<AlwaysFail> {

    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    public static final TypeInfo<Task> types_child = TypeInfo.of(Task.class, Object.class);
    /**
     * failureStatus is a plain int field, declared the same way as flags.
     */
    public static final TypeInfo<Integer> types_failureStatus = TypeInfo.of(int.class);

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    public static final String names_failureStatus = "failureStatus";

    @Nonnull
    @Override
    public Class<AlwaysFail> getEncoderClass() {
        return AlwaysFail.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, AlwaysFail instance, TypeInfo<?> typeInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        // failureStatus, like flags, is written as a varint with plain number text.
        writer.writeInt(names_failureStatus, instance.getFailureStatus(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    @Override
    protected AlwaysFail newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        return new AlwaysFail();
    }

    @Override
    public void readFields(DsonObjectReader reader, AlwaysFail instance, TypeInfo<?> typeInfo) {
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child, null));
        // Read last to match writeFields; both methods must list the same four names, or a field
        // would be lost on a round trip.
        instance.setFailureStatus(reader.readInt(names_failureStatus));
    }
}
