/*
 * Converts Join objects to and from a binary format keyed by field number and a document format
 * keyed by field name. It carries four fields: guard as a Task, flags as an int, children as a
 * list of Task, and policy as a JoinPolicy. newInstance gives an empty Join, readFields fills it
 * through setters, and writeObject takes the getters' values out in the same order: guard, flags,
 * children, policy.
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

public final class JoinCodec extends AbstractPojoCodecImpl<Join> {

    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    /**
     * Describes children as a List with Task as its element type.
     */
    public static final TypeArgInfo<List> types_children = TypeArgInfo.of(List.class, null, Task.class, null);
    /**
     * policy is handled as a nested JoinPolicy object, so its contents are encoded by whichever
     * codec the readers and writers use for it, not here.
     */
    public static final TypeArgInfo<JoinPolicy> types_policy = TypeArgInfo.of(JoinPolicy.class);

    // field numbers used by the binary format
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_children = 17;
    public static final int numbers_policy = 27;

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_children = "children";
    public static final String names_policy = "policy";

    @Nonnull
    @Override
    public Class<Join> getEncoderClass() {
        return Join.class;
    }

    @Override
    protected Join newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Returns an empty Join; guard, flags, children and policy are all set afterwards by
        // readFields.
        return new Join();
    }

    @Override
    public void readFields(BinaryObjectReader reader, Join instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setChildren(reader.readObject(numbers_children, types_children));
        // policy is read last under its own number, matching its position in writeObject.
        instance.setPolicy(reader.readObject(numbers_policy, types_policy));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, Join instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        // flags is written as VARINT with SIMPLE style, matching the readInt on the read side.
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(numbers_children, instance.getChildren(), types_children, null);
        writer.writeObject(numbers_policy, instance.getPolicy(), types_policy, null);
    }

    @Override
    protected Join newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new Join();
    }

    @Override
    public void readFields(DocumentObjectReader reader, Join instance, TypeArgInfo<?> typeArgInfo) {
        // Reads the same four fields as the binary path, looked up by name instead of by number.
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setChildren(reader.readObject(names_children, types_children));
        instance.setPolicy(reader.readObject(names_policy, types_policy));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, Join instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        // Mirrors the binary writer field for field; only the key changes, from number to name.
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeObject(names_children, instance.getChildren(), types_children, null);
        writer.writeObject(names_policy, instance.getPolicy(), types_policy, null);
    }
}
