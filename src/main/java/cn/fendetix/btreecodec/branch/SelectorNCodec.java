/*
 * Maps a SelectorN to a DSON object with guard, flags, children, required and failFast fields, and
 * back again. writeFields takes the five values from getters, and readFields sets them on an empty
 * SelectorN from newInstance, in the same order and under the same keys. Besides the fields it
 * shares with the other branch codecs, it carries an int count and a boolean switch.
 */
package cn.fendetix.btreecodec.branch;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.branch.SelectorN;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import java.util.List;

import javax.annotation.Nonnull;

public final class SelectorNCodec extends AbstractDsonCodec<SelectorN> {

	public SelectorNCodec() {
	}

	@Nonnull
	public Class<SelectorN> getEncoderClass() {
		return SelectorN.class;
	}

	public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
	public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
	public static final TypeInfo<List> types_children = TypeInfo.of(List.class, Task.class);
	/**
	 * The descriptors for required and failFast name their primitive types, while the write and
	 * read calls below handle these two fields with dedicated int and boolean methods.
	 */
	public static final TypeInfo<Integer> types_required = TypeInfo.of(int.class);
	public static final TypeInfo<Boolean> types_failFast = TypeInfo.of(boolean.class);

	public static final String names_guard = "guard";
	public static final String names_flags = "flags";
	public static final String names_children = "children";
	public static final String names_required = "required";
	public static final String names_failFast = "failFast";

	@Override
	public void writeFields(DsonObjectWriter writer, SelectorN instance, TypeInfo<?> typeInfo, ObjectStyle style) {
		writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
		writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
		writer.writeObject(names_children, instance.getChildren(), types_children, null);
		// required is written like flags, as a variable-length integer in simple style, so small
		// counts take few bytes.
		writer.writeInt(names_required, instance.getRequired(), WireType.VARINT, NumberStyle.SIMPLE);
		// failFast is taken from isFailFast on write and is restored with readBoolean and
		// setFailFast on read.
		writer.writeBoolean(names_failFast, instance.isFailFast());
	}

	@Override
	protected SelectorN newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
		return new SelectorN();
	}

	@Override
	public void readFields(DsonObjectReader reader, SelectorN instance, TypeInfo<?> typeInfo) {
		instance.setGuard(reader.readObject(names_guard, types_guard, null));
		instance.setFlags(reader.readInt(names_flags));
		instance.setChildren(reader.readObject(names_children, types_children, null));
		// required and failFast are read last, after children, in the same order they were
		// written.
		instance.setRequired(reader.readInt(names_required));
		instance.setFailFast(reader.readBoolean(names_failFast));
	}
}
