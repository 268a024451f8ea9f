/*
 * Converts JoinSelectorN to and from the dson binary and document forms, carrying two properties:
 * the int required count and the failFast flag. The binary encoding keys each field by a number
 * constant and the document encoding by a name constant. Each readFields mirrors its writeObject
 * field for field. Decoding builds a fresh JoinSelectorN with its no-argument constructor, then
 * fills it through setters.
 */
package cn.fendetix.btree.branch;

import cn.fendetix.btree.branch.join.JoinSelectorN;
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

@SuppressWarnings({"DuplicatedCode", "rawtypes", "unchecked"})
public final class JoinSelectorNCodec extends AbstractPojoCodecImpl<JoinSelectorN> {

    public static final TypeArgInfo<Integer> types_required = TypeArgInfo.of(int.class);
    public static final TypeArgInfo<Boolean> types_failFast = TypeArgInfo.of(boolean.class);

    // Binary field numbers. A value written under one number is found only by a reader asking for
    // that same number, so changing these stops previously encoded binary data from reading back
    // into the right field.
    public static final int numbers_required = 0;
    public static final int numbers_failFast = 8;

    // Document field names, playing the same role as the numbers in the document form.
    public static final String names_required = "required";
    public static final String names_failFast = "failFast";

    @Nonnull
    @Override
    public Class<JoinSelectorN> getEncoderClass() {
        return JoinSelectorN.class;
    }

    @Override
    protected JoinSelectorN newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new JoinSelectorN();
    }

    @Override
    public void readFields(BinaryObjectReader reader, JoinSelectorN instance, TypeArgInfo<?> typeArgInfo) {
        // Fields are read in the order writeObject emits them: required, then failFast.
        instance.setRequired(reader.readInt(numbers_required));
        instance.setFailFast(reader.readBoolean(numbers_failFast));
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, JoinSelectorN instance, TypeArgInfo<?> typeArgInfo) {
        // required is written as a variable-length integer in simple number style; failFast as a
        // plain boolean.
        writer.writeInt(numbers_required, instance.getRequired(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeBoolean(numbers_failFast, instance.isFailFast());
    }

    @Override
    protected JoinSelectorN newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return new JoinSelectorN();
    }

    @Override
    public void readFields(DocumentObjectReader reader, JoinSelectorN instance, TypeArgInfo<?> typeArgInfo) {
        // Lookups are by name here, so each name must match the one used in the document
        // writeObject below.
        instance.setRequired(reader.readInt(names_required));
        instance.setFailFast(reader.readBoolean(names_failFast));
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, JoinSelectorN instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
        writer.writeInt(names_required, instance.getRequired(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeBoolean(names_failFast, instance.isFailFast());
    }

}
