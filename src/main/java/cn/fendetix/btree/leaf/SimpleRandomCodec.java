/*
 * Encodes and decodes a SimpleRandom leaf in Dson's binary form, keyed by number, and its document
 * form, keyed by name. Three properties are stored: the guard task, the int flags and the float p.
 * newInstance creates an empty SimpleRandom, and readFields restores the values through setters in
 * the order writeObject emits them.
 */
package cn.fendetix.btree.leaf;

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

import javax.annotation.Nonnull;

public final class SimpleRandomCodec extends AbstractPojoCodecImpl<SimpleRandom> {

    /**
     * Reports SimpleRandom as the handled class, matching the base codec's generic argument.
     */
    @Nonnull
    @Override
    public Class<SimpleRandom> getEncoderClass() {
        return SimpleRandom.class;
    }

    /**
     * Declared types per field. p is declared as float, and only guard's Task type is passed to
     * readObject and writeObject.
     */
    public static final TypeArgInfo<Task> types_guard = TypeArgInfo.of(Task.class);
    public static final TypeArgInfo<Integer> types_flags = TypeArgInfo.of(int.class);
    public static final TypeArgInfo<Float> types_p = TypeArgInfo.of(float.class);
    /**
     * Binary keys, used identically when reading and writing. guard 0 and flags 8 match the other
     * task codecs.
     */
    public static final int numbers_guard = 0;
    public static final int numbers_flags = 8;
    public static final int numbers_p = 18;
    /**
     * Document keys equal the property names, so p is stored under the one-letter key "p".
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_p = "p";

    /**
     * Binary path. It returns a blank SimpleRandom; p keeps its constructor default until
     * readFields sets it.
     */
    @Override
    protected SimpleRandom newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new SimpleRandom();
    }

    /**
     * Restores guard, flags and p in the binary writer's order. p is read with readFloat to match
     * writeFloat.
     */
    @Override
    public void readFields(BinaryObjectReader reader, SimpleRandom instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(numbers_guard, types_guard));
        instance.setFlags(reader.readInt(numbers_flags));
        instance.setP(reader.readFloat(numbers_p));
    }

    /**
     * Writes all three properties every time. p uses writeFloat with SIMPLE style rather than an
     * int wire type.
     */
    @Override
    public void writeObject(BinaryObjectWriter writer, SimpleRandom instance, TypeArgInfo<?> typeArgInfo) {
        writer.writeObject(numbers_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(numbers_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeFloat(numbers_p, instance.getP(), NumberStyle.SIMPLE);
    }

    /**
     * Document counterpart of the binary newInstance.
     */
    @Override
    protected SimpleRandom newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new SimpleRandom();
    }

    /**
     * Same three reads as the binary readFields, keyed by name.
     */
    @Override
    public void readFields(DocumentObjectReader reader, SimpleRandom instance, TypeArgInfo<?> typeArgInfo) {
        instance.setGuard(reader.readObject(names_guard, types_guard));
        instance.setFlags(reader.readInt(names_flags));
        instance.setP(reader.readFloat(names_p));
    }

    /**
     * Mirrors the binary writeObject keyed by name. Both readers must call readFloat for p, as the
     * writers use writeFloat.
     */
    @Override
    public void writeObject(DocumentObjectWriter writer, SimpleRandom instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeFloat(names_p, instance.getP(), NumberStyle.SIMPLE);
    }

}
