/*
 * Converts a Failure leaf task to and from a DSON object with three keyed fields: guard, flags and
 * failureStatus. writeFields writes them from the getters in that order. readFields reads the same
 * keys in the same order into the setters of the instance newInstance builds with the no-argument
 * constructor.
 */
package cn.fendetix.btreecodec.leaf;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.leaf.Failure;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class FailureCodec extends AbstractDsonCodec<Failure> {

    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    public static final TypeInfo<Integer> types_failureStatus = TypeInfo.of(int.class);

    /**
     * Keys in the encoded object; readFields looks up exactly these strings.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_failureStatus = "failureStatus";

    @Nonnull
    @Override
    public Class<Failure> getEncoderClass() {
        return Failure.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, Failure instance, TypeInfo<?> declaredType, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        // failureStatus is an int and goes out as VARINT with SIMPLE style, the same as flags.
        writer.writeInt(names_failureStatus, instance.getFailureStatus(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    @Override
    protected Failure newInstance(DsonObjectReader reader, TypeInfo<?> declaredType) {
        return new Failure();
    }

    @Override
    public void readFields(DsonObjectReader reader, Failure instance, TypeInfo<?> declaredType) {
        // Each read pairs with one write above; a field added to writeFields needs its matching
        // read here.
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setFailureStatus(reader.readInt(names_failureStatus));
    }

}
