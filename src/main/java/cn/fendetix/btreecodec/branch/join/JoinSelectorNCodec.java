/*
 * Converts a JoinSelectorN to and from a DSON object holding two values: the int required and the
 * boolean failFast. Unlike the other join codecs, it builds a new JoinSelectorN for each decode.
 * readFields then sets both values by name, in the order they were written.
 */
package cn.fendetix.btreecodec.branch.join;

import cn.fendetix.btree.branch.join.JoinSelectorN;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class JoinSelectorNCodec extends AbstractDsonCodec<JoinSelectorN> {

    public static final TypeInfo<Integer> types_required = TypeInfo.of(int.class);
    public static final TypeInfo<Boolean> types_failFast = TypeInfo.of(boolean.class);

    public static final String names_required = "required";
    public static final String names_failFast = "failFast";

    @Nonnull
    @Override
    public Class<JoinSelectorN> getEncoderClass() {
        return JoinSelectorN.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, JoinSelectorN instance, TypeInfo<?> typeInfo, ObjectStyle style) {
        // required is written as a varint with plain number text; failFast needs no encoding
        // options.
        writer.writeInt(names_required, instance.getRequired(), WireType.VARINT, NumberStyle.SIMPLE);
        writer.writeBoolean(names_failFast, instance.isFailFast());
    }

    @Override
    protected JoinSelectorN newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        return new JoinSelectorN();
    }

    @Override
    public void readFields(DsonObjectReader reader, JoinSelectorN instance, TypeInfo<?> typeInfo) {
        // The values are looked up under the names required and failFast, so renaming either
        // constant stops data written under the old key from being read back.
        instance.setRequired(reader.readInt(names_required));
        instance.setFailFast(reader.readBoolean(names_failFast));
    }
}
