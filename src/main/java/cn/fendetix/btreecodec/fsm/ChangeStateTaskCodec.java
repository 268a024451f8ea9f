/*
 * Converts a ChangeStateTask to and from a DSON object with seven keyed fields: the guard task,
 * flags, next state guid, state props, current state result, machine name and delay mode.
 * writeFields takes each value from its getter and writes it under its names_ key. readFields
 * reads the same keys in the same order and passes each value to the matching setter. The object
 * it fills is the one newInstance builds with the no-argument constructor.
 */
package cn.fendetix.btreecodec.fsm;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.fsm.ChangeStateTask;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dson.text.StringStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class ChangeStateTaskCodec extends AbstractDsonCodec<ChangeStateTask> {

    /**
     * Declared type passed to both writeObject and readObject for the guard, so the writing and
     * reading sides share one type description.
     */
    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    public static final TypeInfo<String> types_nextStateGuid = TypeInfo.of(String.class);
    public static final TypeInfo<Object> types_stateProps = TypeInfo.of(Object.class);
    public static final TypeInfo<Integer> types_curStateResult = TypeInfo.of(int.class);
    public static final TypeInfo<String> types_machineName = TypeInfo.of(String.class);
    public static final TypeInfo<Integer> types_delayMode = TypeInfo.of(int.class);

    /**
     * These strings are the keys in the encoded object; changing one changes the key readFields
     * looks up in data already written.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_nextStateGuid = "nextStateGuid";
    public static final String names_stateProps = "stateProps";
    public static final String names_curStateResult = "curStateResult";
    public static final String names_machineName = "machineName";
    public static final String names_delayMode = "delayMode";

    @Nonnull
    @Override
    public Class<ChangeStateTask> getEncoderClass() {
        return ChangeStateTask.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, ChangeStateTask instance, TypeInfo<?> declaredType, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        // The three int fields (flags, curStateResult, delayMode) are all written as VARINT with
        // SIMPLE number style.
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeString(names_nextStateGuid, instance.getNextStateGuid(), StringStyle.AUTO);
        // stateProps is declared only as Object, so the concrete value's encoding is left to the
        // writer's handling of that type.
        writer.writeObject(names_stateProps, instance.getStateProps(), types_stateProps, null);
        writer.writeInt(names_curStateResult, instance.getCurStateResult(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeString(names_machineName, instance.getMachineName(), StringStyle.AUTO);
        writer.writeInt(names_delayMode, instance.getDelayMode(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    @Override
    protected ChangeStateTask newInstance(DsonObjectReader reader, TypeInfo<?> declaredType) {
        return new ChangeStateTask();
    }

    @Override
    public void readFields(DsonObjectReader reader, ChangeStateTask instance, TypeInfo<?> declaredType) {
        // The reads mirror writeFields key for key; a field added to one method needs the same key
        // and type in the other.
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setNextStateGuid(reader.readString(names_nextStateGuid));
        instance.setStateProps(reader.readObject(names_stateProps, types_stateProps, null));
        instance.setCurStateResult(reader.readInt(names_curStateResult));
        instance.setMachineName(reader.readString(names_machineName));
        instance.setDelayMode(reader.readInt(names_delayMode));
    }

}
