/*
 * Converts a Success leaf task to and from a DSON object holding only its guard and flags.
 * writeFields writes them from the getters. readFields reads the same keys back into the setters
 * of the empty instance newInstance creates.
 */
package cn.fendetix.btreecodec.leaf;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.leaf.Success;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class SuccessCodec extends AbstractDsonCodec<Success> {

    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);

    /**
     * Keys in the encoded object; readFields looks up exactly these strings.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";

    @Nonnull
    @Override
    public Class<Success> getEncoderClass() {
        return Success.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, Success instance, TypeInfo<?> declaredType, ObjectStyle style) {
        // The guard is a task and is written as a nested object under the Task declared type.
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    @Override
    protected Success newInstance(DsonObjectReader reader, TypeInfo<?> declaredType) {
        return new Success();
    }

    @Override
    public void readFields(DsonObjectReader reader, Success instance, TypeInfo<?> declaredType) {
        // Reads mirror writeFields key for key, guard first and then flags.
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
    }

}
