/*
 * Serializes a FixedSwitch as a DSON object with eight fields: guard, flags, the children list and
 * five separately stored branch slots named branch1 to branch5. Writing takes each value from its
 * getter, while reading creates an empty FixedSwitch and assigns each field through the matching
 * setter. Both directions visit the fields in the same order, so adding a slot means adding a type
 * constant, a name constant, a write call and a read call together.
 */
package cn.fendetix.btreecodec.branch;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.branch.FixedSwitch;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import java.util.List;

import javax.annotation.Nonnull;

public final class FixedSwitchCodec extends AbstractDsonCodec<FixedSwitch> {

	public FixedSwitchCodec() {
	}

	@Nonnull
	public Class<FixedSwitch> getEncoderClass() {
		return FixedSwitch.class;
	}

	public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
	public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
	public static final TypeInfo<List> types_children = TypeInfo.of(List.class, Task.class);
	/**
	 * Each branch slot has its own Task-typed descriptor with the same content as the guard one,
	 * so branches are encoded as independent nested objects and not as list elements.
	 */
	public static final TypeInfo<Task> types_branch1 = TypeInfo.of(Task.class, Object.class);
	public static final TypeInfo<Task> types_branch2 = TypeInfo.of(Task.class, Object.class);
	public static final TypeInfo<Task> types_branch3 = TypeInfo.of(Task.class, Object.class);
	public static final TypeInfo<Task> types_branch4 = TypeInfo.of(Task.class, Object.class);
	public static final TypeInfo<Task> types_branch5 = TypeInfo.of(Task.class, Object.class);

	public static final String names_guard = "guard";
	public static final String names_flags = "flags";
	public static final String names_children = "children";
	/**
	 * Slot keys are fixed strings, and writeFields calls writeObject for all five keys whatever
	 * the getters return.
	 */
	public static final String names_branch1 = "branch1";
	public static final String names_branch2 = "branch2";
	public static final String names_branch3 = "branch3";
	public static final String names_branch4 = "branch4";
	public static final String names_branch5 = "branch5";

	@Override
	public void writeFields(DsonObjectWriter writer, FixedSwitch instance, TypeInfo<?> typeInfo, ObjectStyle style) {
		writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
		writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
		// The children list is written next to the branch slots, and nothing here links the two,
		// so each one is restored on its own.
		writer.writeObject(names_children, instance.getChildren(), types_children, null);
		writer.writeObject(names_branch1, instance.getBranch1(), types_branch1, null);
		writer.writeObject(names_branch2, instance.getBranch2(), types_branch2, null);
		writer.writeObject(names_branch3, instance.getBranch3(), types_branch3, null);
		writer.writeObject(names_branch4, instance.getBranch4(), types_branch4, null);
		writer.writeObject(names_branch5, instance.getBranch5(), types_branch5, null);
	}

	@Override
	protected FixedSwitch newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
		// Returns a blank FixedSwitch, which readFields then fills field by field.
		return new FixedSwitch();
	}

	@Override
	public void readFields(DsonObjectReader reader, FixedSwitch instance, TypeInfo<?> typeInfo) {
		instance.setGuard(reader.readObject(names_guard, types_guard, null));
		instance.setFlags(reader.readInt(names_flags));
		instance.setChildren(reader.readObject(names_children, types_children, null));
		// Branch slots are restored one at a time in slot order after the children list, matching
		// their write positions.
		instance.setBranch1(reader.readObject(names_branch1, types_branch1, null));
		instance.setBranch2(reader.readObject(names_branch2, types_branch2, null));
		instance.setBranch3(reader.readObject(names_branch3, types_branch3, null));
		instance.setBranch4(reader.readObject(names_branch4, types_branch4, null));
		instance.setBranch5(reader.readObject(names_branch5, types_branch5, null));
	}
}
