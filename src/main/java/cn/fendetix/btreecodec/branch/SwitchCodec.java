/*
 * Converts a Switch node to and from a DSON object with three named fields: its guard task, its
 * int flags and its list of child tasks. writeFields emits them in the order guard, flags,
 * children, and readFields reads the same names back in the same order into the fresh Switch that
 * newInstance supplies. The TypeInfo and name constants are public, so each field's declared type
 * and key are defined in one place.
 */
package cn.fendetix.btreecodec.branch;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.branch.Switch;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * switch
 */
public final class SwitchCodec extends AbstractDsonCodec<Switch> {

    /**
     * Declared types passed to the writer and reader: the guard is a Task with an Object type
     * argument, and the children are a List of Task.
     */
    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    public static final TypeInfo<List> types_children = TypeInfo.of(List.class, Task.class);

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_children = "children";

    @Nonnull
    @Override
    public Class<Switch> getEncoderClass() {
        return Switch.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, Switch instance, TypeInfo<?> typeInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        // Flags use varint wire encoding and plain number text.
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_children, instance.getChildren(), types_children, null);
    }

    @Override
    protected Switch newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        return new Switch();
    }

    @Override
    public void readFields(DsonObjectReader reader, Switch instance, TypeInfo<?> typeInfo) {
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChildren(reader.readObject(names_children, types_children, null));
    }
}
