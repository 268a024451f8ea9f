/*
 * Encodes and decodes a ChangeStateTask in both the binary and the document (named-field) forms of
 * the Dson codec framework. Each of the seven stored properties has three static keys: a
 * TypeArgInfo with its declared type, a number that keys it in binary output, and a name that keys
 * it in document output. newInstance builds an empty task with the no-argument constructor, and
 * readFields fills it through setters in the same order that writeObject reads the getters. The
 * binary and document paths mirror each other and differ only in which key they pass.
 */
package cn.fendetix.btree.fsm;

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
import cn.fendetix.dson.text.StringStyle;

import javax.annotation.Nonnull;

public final class ChangeStateTaskCodec extends AbstractPojoCodecImpl<ChangeStateTask> {

    /**
     * Reports ChangeStateTask as the handled class, matching the generic argument given to
     * AbstractPojoCodecImpl.
     */
    @Nonnull
    @Override
    public Class<ChangeStateTask> getEncoderClass() {
        return ChangeStateTask.class;
    }

    /**
     * Declared types per field. guard and stateProps pass theirs to readObject and writeObject as
     * the expected type; stateProps declares plain Object.
     */
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    public static final TypeArgInfo<String> types_nextStateGuid = TypeArgInfo.of(String.class);
    public static final TypeArgInfo<Object> types_stateProps = TypeArgInfo.of(Object.class);
    public static final TypeArgInfo<Integer> types_curStateResult = TypeArgInfo.of(int.class);
    public static final TypeArgInfo<String> types_machineName = TypeArgInfo.of(String.class);
    public static final TypeArgInfo<Integer> types_delayMode = TypeArgInfo.of(int.class);
    /**
     * Binary keys, one per field. writeObject and readFields pass the same constant for each
     * field, which keeps the two sides in agreement. Changing a key changes the binary layout of
     * every task written afterwards. guard at 0 and flags at 8 are shared by every task codec
     * here.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_nextStateGuid = 18;
    public static final int numbers_stateProps = 26;
    public static final int numbers_curStateResult = 34;
    public static final int numbers_machineName = 42;
    public static final int numbers_delayMode = 50;
    /**
     * Document keys equal the property names, so machineName is stored as "machineName" in
     * document form and under 42 in binary form.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_nextStateGuid = "nextStateGuid";
    public static final String names_stateProps = "stateProps";
    public static final String names_curStateResult = "curStateResult";
    public static final String names_machineName = "machineName";
    public static final String names_delayMode = "delayMode";

    /**
     * Binary path. It returns a blank task, whose fields keep their constructor defaults until
     * readFields sets them.
     */
    @Override
    protected ChangeStateTask newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new ChangeStateTask();
    }

    /**
     * Reads the seven fields by number in the order writeObject emits them and stores each one
     * through its setter. Adding a field needs a matching line here, in writeObject, and in both
     * document methods.
     */
    @Override
    public void readFields(BinaryObjectReader reader, ChangeStateTask instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setNextStateGuid(reader.readString(numbers_nextStateGuid));
        instance.setStateProps(reader.readObject(numbers_stateProps, types_stateProps));
        instance.setCurStateResult(reader.readInt(numbers_curStateResult));
        instance.setMachineName(reader.readString(numbers_machineName));
        instance.setDelayMode(reader.readInt(numbers_delayMode));
    }

    /**
     * Writes every field on every call. The int fields use VARINT with SIMPLE style, and the
     * strings use AUTO style. guard and stateProps are handed back to the writer as nested
     * objects, typed by their TypeArgInfo.
     */
    @Override
    public void writeObject(BinaryObjectWriter writer, ChangeStateTask instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeString(numbers_nextStateGuid, instance.getNextStateGuid(), StringStyle.AUTO);
        writer.writeObject(numbers_stateProps, instance.getStateProps(), types_stateProps, null);
        writer.writeInt(numbers_curStateResult, instance.getCurStateResult(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeString(numbers_machineName, instance.getMachineName(), StringStyle.AUTO);
        writer.writeInt(numbers_delayMode, instance.getDelayMode(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    /**
     * Document counterpart of the binary newInstance; it also returns a blank task for readFields
     * to fill.
     */
    @Override
    protected ChangeStateTask newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new ChangeStateTask();
    }

    /**
     * Same sequence as the binary readFields, but each value is looked up by its name constant
     * instead of its number.
     */
    @Override
    public void readFields(DocumentObjectReader reader, ChangeStateTask instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setNextStateGuid(reader.readString(names_nextStateGuid));
        instance.setStateProps(reader.readObject(names_stateProps, types_stateProps));
        instance.setCurStateResult(reader.readInt(names_curStateResult));
        instance.setMachineName(reader.readString(names_machineName));
        instance.setDelayMode(reader.readInt(names_delayMode));
    }

    /**
     * Mirrors the binary writeObject field for field, keyed by name. Keeping all four read and
     * write lists in the same order makes a mismatch easy to spot when fields change.
     */
    @Override
    public void writeObject(DocumentObjectWriter writer, ChangeStateTask instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeString(names_nextStateGuid, instance.getNextStateGuid(), StringStyle.AUTO);
        writer.writeObject(names_stateProps, instance.getStateProps(), types_stateProps, null);
        writer.writeInt(names_curStateResult, instance.getCurStateResult(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeString(names_machineName, instance.getMachineName(), StringStyle.AUTO);
        writer.writeInt(names_delayMode, instance.getDelayMode(), WireType.VARINT, NumberStyle.SIMPLE);
    }

}
