/*
 * Codec for JoinSequence that stores no fields. Writing yields an empty object, and reading
 * returns JoinSequence.getInstance() without touching it.
 */
package cn.fendetix.btreecodec.branch.join;

import cn.fendetix.btree.branch.join.JoinSequence;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class JoinSequenceCodec extends AbstractDsonCodec<JoinSequence> {

    @Nonnull
    @Override
    public Class<JoinSequence> getEncoderClass() {
        return JoinSequence.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, JoinSequence instance, TypeInfo<?> typeInfo, ObjectStyle style) {

    }

    @Override
    protected JoinSequence newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        // No new object is built here; because readFields is empty, the returned instance comes
        // out of decoding exactly as getInstance gave it.
        return JoinSequence.getInstance();
    }

    @Override
    public void readFields(DsonObjectReader reader, JoinSequence instance, TypeInfo<?> typeInfo) {

    }
}
