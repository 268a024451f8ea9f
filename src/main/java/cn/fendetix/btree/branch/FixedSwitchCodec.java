/*
 * Converts FixedSwitch objects to and from a binary format keyed by field number and a document
 * format keyed by field name. Besides guard, flags and a children list of Task, it carries five
 * separate Task slots, branch1 to branch5, each with its own number, name and descriptor. Every
 * method walks the fields in one order: guard, flags, children, then branch1 to branch5. The
 * binary and document paths stay parallel, so adding a field means changing both readers and both
 * writers with a matching number and name.
 */
package cn.fendetix.btree.branch;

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

import java.util.List;

import javax.annotation.Nonnull;

public final class FixedSwitchCodec extends AbstractPojoCodecImpl<FixedSwitch> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    /**
     * Describes children as a List with Task as its element type.
     */
    public static final TypeArgInfo<List> types_children = TypeArgInfo.of(List.class, null, Task.class, null);
    /**
     * The five branch descriptors all describe Task. Each is kept separate so it sits beside its
     * own number and name constants.
     */
    public static final TypeArgInfo<Task> types_branch1 = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Task> types_branch2 = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Task> types_branch3 = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Task> types_branch4 = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Task> types_branch5 = TypeArgInfo.of(Task.class);

    // field numbers used by the binary format
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_children = 17;
    /**
     * The branch numbers go up in steps of eight, from 28 for branch1 to 60 for branch5. Each
     * field here has a distinct number, and a new field needs one not already used.
     */
    public static final int numbers_branch1 = 28;
    public static final int numbers_branch2 = 36;
    public static final int numbers_branch3 = 44;
    public static final int numbers_branch4 = 52;
    public static final int numbers_branch5 = 60;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_children = "children";
    public static final String names_branch1 = "branch1";
    public static final String names_branch2 = "branch2";
    public static final String names_branch3 = "branch3";
    public static final String names_branch4 = "branch4";
    public static final String names_branch5 = "branch5";

    @Nonnull
    @Override
    public Class<FixedSwitch> getEncoderClass() {
        return FixedSwitch.class;
    }

    @Override
    protected FixedSwitch newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Returns an empty FixedSwitch. The children list and all five branch slots are filled
        // afterwards by readFields.
        return new FixedSwitch();
    }

    @Override
    public void readFields(BinaryObjectReader reader, FixedSwitch instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        // children is read as one List object, and the branches that follow are read as single
        // Task objects, each under its own number.
        instance.setChildren(reader.readObject(numbers_children, types_children));
        instance.setBranch1(reader.readObject(numbers_branch1, types_branch1));
        instance.setBranch2(reader.readObject(numbers_branch2, types_branch2));
        instance.setBranch3(reader.readObject(numbers_branch3, types_branch3));
        instance.setBranch4(reader.readObject(numbers_branch4, types_branch4));
        // branch5 is read last, matching its position as the last write in writeObject.
        instance.setBranch5(reader.readObject(numbers_branch5, types_branch5));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, FixedSwitch instance, TypeArgInfo<?> typeArgInfo) {
        // Writes in the same order that readFields reads, so the two methods can be compared line
        // by line.
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_children, instance.getChildren(), types_children, null);
        // Each branch slot is written under its own number, whatever that slot's getter returns.
        writer.writeObject(numbers_branch1, instance.getBranch1(), types_branch1, null);
        writer.writeObject(numbers_branch2, instance.getBranch2(), types_branch2, null);
        writer.writeObject(numbers_branch3, instance.getBranch3(), types_branch3, null);
        writer.writeObject(numbers_branch4, instance.getBranch4(), types_branch4, null);
        writer.writeObject(numbers_branch5, instance.getBranch5(), types_branch5, null);
    }

    @Override
    protected FixedSwitch newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new FixedSwitch();
    }

    @Override
    public void readFields(DocumentObjectReader reader, FixedSwitch instance, TypeArgInfo<?> typeArgInfo) {
        // Reads the same eight fields by name. The names_branch constants are the keys that appear
        // in a stored document.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChildren(reader.readObject(names_children, types_children));
        instance.setBranch1(reader.readObject(names_branch1, types_branch1));
        instance.setBranch2(reader.readObject(names_branch2, types_branch2));
        instance.setBranch3(reader.readObject(names_branch3, types_branch3));
        instance.setBranch4(reader.readObject(names_branch4, types_branch4));
        instance.setBranch5(reader.readObject(names_branch5, types_branch5));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, FixedSwitch instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        // Mirrors the binary writer field for field; only the key changes, from number to name.
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_children, instance.getChildren(), types_children, null);
        writer.writeObject(names_branch1, instance.getBranch1(), types_branch1, null);
        writer.writeObject(names_branch2, instance.getBranch2(), types_branch2, null);
        writer.writeObject(names_branch3, instance.getBranch3(), types_branch3, null);
        writer.writeObject(names_branch4, instance.getBranch4(), types_branch4, null);
        writer.writeObject(names_branch5, instance.getBranch5(), types_branch5, null);
    }
}
