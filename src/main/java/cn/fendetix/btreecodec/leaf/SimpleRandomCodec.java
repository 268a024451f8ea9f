/*
 * Converts a SimpleRandom leaf task to and from a DSON object with three keyed fields: guard,
 * flags and p. writeFields writes them from the getters in that order, and readFields reads the
 * same keys into the setters of the instance newInstance creates.
 */
package cn.fendetix.btreecodec.leaf;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.leaf.SimpleRandom;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class SimpleRandomCodec extends AbstractDsonCodec<SimpleRandom> {

    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    /**
     * Declared type for p; the write and read below use writeFloat and readFloat directly rather
     * than this constant.
     */
    public static final TypeInfo<Float> types_p = TypeInfo.of(float.class);

    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_p = "p";

    @Nonnull
    @Override
    public Class<SimpleRandom> getEncoderClass() {
        return SimpleRandom.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, SimpleRandom instance, TypeInfo<?> declaredType, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        // p is a float, so it goes through writeFloat with SIMPLE style and no wire type argument,
        // unlike the VARINT ints.
        writer.writeFloat(names_p, instance.getP(), NumberStyle.SIMPLE);
    }

    @Override
    protected SimpleRandom newInstance(DsonObjectReader reader, TypeInfo<?> declaredType) {
        return new SimpleRandom();
    }

    @Override
    public void readFields(DsonObjectReader reader, SimpleRandom instance, TypeInfo<?> declaredType) {
        // Reads mirror writeFields key for key; p is read back with readFloat to match how it was
        // written.
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setP(reader.readFloat(names_p));
    }

}
