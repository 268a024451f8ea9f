/*
 * Converts a TaskEntry to and from a DSON object with five named fields: guard, flags, name,
 * rootTask and type. writeFields takes each value from a getter, and on decode newInstance
 * supplies an empty TaskEntry that readFields fills through the matching setters. Field keys and
 * declared types are held in shared static constants, so the write side and the read side use the
 * same keys.
 */
package cn.fendetix.btreecodec;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.TaskEntry;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dson.text.StringStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class TaskEntryCodec extends AbstractDsonCodec<TaskEntry> {

	public TaskEntryCodec() {
	}

	@Nonnull
	public Class<TaskEntry> getEncoderClass() {
		return TaskEntry.class;
	}

	/**
	 * guard and rootTask are described as Task-typed objects, so each is written as a nested
	 * object rather than through a primitive write call.
	 */
	public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
	public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
	public static final TypeInfo<String> types_name = TypeInfo.of(String.class);
	public static final TypeInfo<Task> types_rootTask = TypeInfo.of(Task.class, Object.class);
	public static final TypeInfo<Integer> types_type = TypeInfo.of(int.class);

	/**
	 * Each name constant is used by both writeFields and readFields, so changing one string
	 * changes the key on both sides, and data already written under the old key is no longer read
	 * by that name.
	 */
	public static final String names_guard = "guard";
	public static final String names_flags = "flags";
	public static final String names_name = "name";
	public static final String names_rootTask = "rootTask";
	public static final String names_type = "type";

	@Override
	public void writeFields(DsonObjectWriter writer, TaskEntry instance, TypeInfo<?> typeInfo, ObjectStyle style) {
		writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
		// flags and type are written as variable-length integers in simple number style and read
		// back with readInt under the same key.
		writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
		// name is written with automatic string style and read back with readString under the same
		// key.
		writer.writeString(names_name, instance.getName(), StringStyle.AUTO);
		writer.writeObject(names_rootTask, instance.getRootTask(), types_rootTask, null);
		writer.writeInt(names_type, instance.getType(), WireType.VARINT, NumberStyle.SIMPLE);
	}

	@Override
	protected TaskEntry newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
		return new TaskEntry();
	}

	@Override
	public void readFields(DsonObjectReader reader, TaskEntry instance, TypeInfo<?> typeInfo) {
		// Reads the fields in the same order writeFields wrote them, each by its key, and stores
		// every value through the setter of the property it came from.
		instance.setGuard(reader.readObject(names_guard, types_guard, null));
		instance.setFlags(reader.readInt(names_flags));
		instance.setName(reader.readString(names_name));
		instance.setRootTask(reader.readObject(names_rootTask, types_rootTask, null));
		instance.setType(reader.readInt(names_type));
	}
}
