/*
 * Converts a StateMachineTask to and from a DSON object with seven keyed fields: guard, flags,
 * child, name, the none-child status, the initial state and its props. writeFields takes each
 * value from a getter and writes it under its names_ key. readFields reads the same keys in the
 * same order into the setters of the object that newInstance creates empty. Three fields (guard,
 * child, initState) are tasks and share the same declared type shape.
 */
package cn.fendetix.btreecodec.fsm;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.fsm.StateMachineTask;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dson.text.StringStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class StateMachineTaskCodec extends AbstractDsonCodec<StateMachineTask> {

    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    /**
     * child and initState use the same TypeInfo.of(Task.class, Object.class) form as guard, so
     * nested tasks are written and read through the same declared type.
     */
    public static final TypeInfo<Task> types_child = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<String> types_name = TypeInfo.of(String.class);
    public static final TypeInfo<Integer> types_noneChildStatus = TypeInfo.of(int.class);
    public static final TypeInfo<Task> types_initState = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Object> types_initStateProps = TypeInfo.of(Object.class);

    /**
     * Keys in the encoded object; renaming one changes the key readFields looks up for data
     * already written.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    public static final String names_name = "name";
    public static final String names_noneChildStatus = "noneChildStatus";
    public static final String names_initState = "initState";
    public static final String names_initStateProps = "initStateProps";

    @Nonnull
    @Override
    public Class<StateMachineTask> getEncoderClass() {
        return StateMachineTask.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, StateMachineTask instance, TypeInfo<?> declaredType, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        // The child task is written as a nested object, so its own codec runs inside this call
        // before name is written.
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        writer.writeString(names_name, instance.getName(), StringStyle.AUTO);
        writer.writeInt(names_noneChildStatus, instance.getNoneChildStatus(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_initState, instance.getInitState(), types_initState, null);
        // initStateProps is declared only as Object, so its concrete encoding depends on how the
        // writer handles that runtime value.
        writer.writeObject(names_initStateProps, instance.getInitStateProps(), types_initStateProps, null);
    }

    @Override
    protected StateMachineTask newInstance(DsonObjectReader reader, TypeInfo<?> declaredType) {
        return new StateMachineTask();
    }

    @Override
    public void readFields(DsonObjectReader reader, StateMachineTask instance, TypeInfo<?> declaredType) {
        // Each read uses the key and declared type its write used; the two methods must change
        // together when a field is added or removed.
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child, null));
        instance.setName(reader.readString(names_name));
        instance.setNoneChildStatus(reader.readInt(names_noneChildStatus));
        instance.setInitState(reader.readObject(names_initState, types_initState, null));
        instance.setInitStateProps(reader.readObject(names_initStateProps, types_initStateProps, null));
    }

}
