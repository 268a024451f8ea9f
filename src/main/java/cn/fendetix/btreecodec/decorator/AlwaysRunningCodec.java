/*
 * Converts an AlwaysRunning decorator to and from a DSON object keyed guard, flags and child.
 * writeFields emits them in that order, and readFields fills the same three into the new
 * AlwaysRunning from newInstance. Together the two methods round-trip the decorator's guard, flags
 * and single child.
 */
package cn.fendetix.btreecodec.decorator;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.decorator.AlwaysRunning;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class AlwaysRunningCodec extends AbstractDsonCodec<AlwaysRunning> {

    /**
     * The guard and child are both declared as a Task with an Object type argument; flags is a
     * primitive int.
     */
    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    public static final TypeInfo<Task> types_child = TypeInfo.of(Task.class, Object.class);

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";

    @Nonnull
    @Override
    public Class<AlwaysRunning> getEncoderClass() {
        return AlwaysRunning.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, AlwaysRunning instance, TypeInfo<?> typeInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        // Uses varint wire encoding with plain number text.
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
    }

    @Override
    protected AlwaysRunning newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        return new AlwaysRunning();
    }

    @Override
    public void readFields(DsonObjectReader reader, AlwaysRunning instance, TypeInfo<?> typeInfo) {
        // Each value is looked up by the same name constant used in writeFields, so a renamed
        // constant must change in both places.
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child, null));
    }
}
