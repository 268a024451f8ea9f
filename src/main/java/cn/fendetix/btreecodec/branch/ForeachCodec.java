/*
 * Writes a Foreach as a DSON object with three fields, guard, flags and children, and rebuilds it
 * by constructing an empty Foreach and applying the decoded values through setters. Both
 * directions use the shared name and type constants in the same order, so the keys written are the
 * keys looked up on read.
 */
package cn.fendetix.btreecodec.branch;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.branch.Foreach;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import java.util.List;

import javax.annotation.Nonnull;

public final class ForeachCodec extends AbstractDsonCodec<Foreach> {

	public ForeachCodec() {
	}

	@Nonnull
	public Class<Foreach> getEncoderClass() {
		return Foreach.class;
	}

	public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
	public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
	/**
	 * The children descriptor pairs List with the Task element type, so the child list is coded as
	 * one field holding Task values.
	 */
	public static final TypeInfo<List> types_children = TypeInfo.of(List.class, Task.class);

	public static final String names_guard = "guard";
	public static final String names_flags = "flags";
	public static final String names_children = "children";

	@Override
	public void writeFields(DsonObjectWriter writer, Foreach instance, TypeInfo<?> typeInfo, ObjectStyle style) {
		writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
		// Flags go out as a variable-length integer in simple number style, and readInt restores
		// them under the same key.
		writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
		writer.writeObject(names_children, instance.getChildren(), types_children, null);
	}

	@Override
	protected Foreach newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
		// Uses the no-argument constructor, so any property that readFields does not set keeps the
		// value the constructor gives it.
		return new Foreach();
	}

	@Override
	public void readFields(DsonObjectReader reader, Foreach instance, TypeInfo<?> typeInfo) {
		instance.setGuard(reader.readObject(names_guard, types_guard, null));
		instance.setFlags(reader.readInt(names_flags));
		instance.setChildren(reader.readObject(names_children, types_children, null));
	}
}
