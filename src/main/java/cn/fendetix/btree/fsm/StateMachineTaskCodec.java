/*
 * Encodes and decodes a StateMachineTask in Dson's binary form, keyed by field numbers, and in its
 * document form, keyed by field names. Each of the seven stored properties has a declared
 * TypeArgInfo, a binary number and a document name, all held in static constants. newInstance
 * makes an empty task, and readFields then sets each property through its setter in the order
 * writeObject reads them. Three properties (guard, child, initState) are Task values, so nested
 * tasks are passed to the reader and writer as objects rather than flattened into this codec.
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

public final class StateMachineTaskCodec extends AbstractPojoCodecImpl<StateMachineTask> {

    /**
     * Reports StateMachineTask as the handled class, matching the generic argument of the base
     * codec.
     */
    @Nonnull
    @Override
    public Class<StateMachineTask> getEncoderClass() {
        return StateMachineTask.class;
    }

    /**
     * Declared types per field. guard, child and initState are typed as Task, and initStateProps
     * as plain Object; these four are passed to readObject and writeObject.
     */
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    public static final TypeArgInfo<Task> types_child = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<String> types_name = TypeArgInfo.of(String.class);
    public static final TypeArgInfo<Integer> types_noneChildStatus = TypeArgInfo.of(int.class);
    public static final TypeArgInfo<Task> types_initState = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Object> types_initStateProps = TypeArgInfo.of(Object.class);
    /**
     * Binary keys. Each field's constant is used on both the read and the write side, so editing
     * one here changes both sides together but alters the layout of newly written data. guard 0
     * and flags 8 are the same keys used by the other task codecs.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_child = 17;
    public static final int numbers_name = 26;
    public static final int numbers_noneChildStatus = 34;
    public static final int numbers_initState = 42;
    public static final int numbers_initStateProps = 50;
    /**
     * Document keys match the property names, so for example noneChildStatus is stored under
     * "noneChildStatus" in text form and under 34 in binary form.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_child = "child";
    public static final String names_name = "name";
    public static final String names_noneChildStatus = "noneChildStatus";
    public static final String names_initState = "initState";
    public static final String names_initStateProps = "initStateProps";

    /**
     * Binary path. It returns a task built by the no-argument constructor; readFields supplies
     * every stored property afterwards.
     */
    @Override
    protected StateMachineTask newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new StateMachineTask();
    }

    /**
     * Reads the seven properties by number in the same order the binary writeObject emits them.
     * child and initState come back as whole Task objects decoded by the reader.
     */
    @Override
    public void readFields(BinaryObjectReader reader, StateMachineTask instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChild(reader.readObject(numbers_child, types_child));
        instance.setName(reader.readString(numbers_name));
        instance.setNoneChildStatus(reader.readInt(numbers_noneChildStatus));
        instance.setInitState(reader.readObject(numbers_initState, types_initState));
        instance.setInitStateProps(reader.readObject(numbers_initStateProps, types_initStateProps));
    }

    /**
     * Writes all seven properties on every call. The ints use VARINT with SIMPLE style, name uses
     * AUTO string style, and the object fields are written with their declared TypeArgInfo.
     */
    @Override
    public void writeObject(BinaryObjectWriter writer, StateMachineTask instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_child, instance.getChild(), types_child, null);
        writer.writeString(numbers_name, instance.getName(), StringStyle.AUTO);
        writer.writeInt(numbers_noneChildStatus, instance.getNoneChildStatus(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_initState, instance.getInitState(), types_initState, null);
        writer.writeObject(numbers_initStateProps, instance.getInitStateProps(), types_initStateProps, null);
    }

    /**
     * Document counterpart of the binary newInstance, returning a fresh blank task.
     */
    @Override
    protected StateMachineTask newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new StateMachineTask();
    }

    /**
     * Same order and setters as the binary readFields, but each lookup uses the name constant
     * instead of the number.
     */
    @Override
    public void readFields(DocumentObjectReader reader, StateMachineTask instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChild(reader.readObject(names_child, types_child));
        instance.setName(reader.readString(names_name));
        instance.setNoneChildStatus(reader.readInt(names_noneChildStatus));
        instance.setInitState(reader.readObject(names_initState, types_initState));
        instance.setInitStateProps(reader.readObject(names_initStateProps, types_initStateProps));
    }

    /**
     * Mirror of the binary writeObject keyed by name. A property added to one of the four methods
     * needs the same line in the other three.
     */
    @Override
    public void writeObject(DocumentObjectWriter writer, StateMachineTask instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_child, instance.getChild(), types_child, null);
        writer.writeString(names_name, instance.getName(), StringStyle.AUTO);
        writer.writeInt(names_noneChildStatus, instance.getNoneChildStatus(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_initState, instance.getInitState(), types_initState, null);
        writer.writeObject(names_initStateProps, instance.getInitStateProps(), types_initStateProps, null);
    }

}
