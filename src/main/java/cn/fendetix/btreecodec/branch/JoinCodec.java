/*
 * Writes a Join as a DSON object of guard, flags, children and policy, and reads it back into a
 * newly constructed Join through setters in that same order. The policy is stored as a nested
 * object with JoinPolicy as its declared type, next to the Task-typed guard and the list of Task
 * children.
 */
package cn.fendetix.btreecodec.branch;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.branch.Join;
import cn.fendetix.btree.branch.JoinPolicy;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import java.util.List;

import javax.annotation.Nonnull;

public final class JoinCodec extends AbstractDsonCodec<Join> {

	public JoinCodec() {
	}

	@Nonnull
	public Class<Join> getEncoderClass() {
		return Join.class;
	}

	public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
	public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
	public static final TypeInfo<List> types_children = TypeInfo.of(List.class, Task.class);
	/**
	 * The policy descriptor uses JoinPolicy rather than Task, so the policy is coded as an object
	 * of its own type and not as a tree node.
	 */
	public static final TypeInfo<JoinPolicy> types_policy = TypeInfo.of(JoinPolicy.class, Object.class);

	public static final String names_guard = "guard";
	public static final String names_flags = "flags";
	public static final String names_children = "children";
	public static final String names_policy = "policy";

	@Override
	public void writeFields(DsonObjectWriter writer, Join instance, TypeInfo<?> typeInfo, ObjectStyle style) {
		writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
		// Flags are a variable-length integer in simple number style, and readFields gets them
		// back with readInt under the same key.
		writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
		writer.writeObject(names_children, instance.getChildren(), types_children, null);
		writer.writeObject(names_policy, instance.getPolicy(), types_policy, null);
	}

	@Override
	protected Join newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
		// Gives readFields an empty Join to fill; no field values come from the constructor
		// arguments.
		return new Join();
	}

	@Override
	public void readFields(DsonObjectReader reader, Join instance, TypeInfo<?> typeInfo) {
		instance.setGuard(reader.readObject(names_guard, types_guard, null));
		instance.setFlags(reader.readInt(names_flags));
		instance.setChildren(reader.readObject(names_children, types_children, null));
		// Policy is set last, after children, which matches its position in writeFields.
		instance.setPolicy(reader.readObject(names_policy, types_policy, null));
	}
}
