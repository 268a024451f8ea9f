/*
 * Codec for JoinMain that stores no fields. writeFields and readFields are empty, so the encoded
 * object has no entries and decoding returns JoinMain.getInstance().
 */
package cn.fendetix.btreecodec.branch.join;

import cn.fendetix.btree.branch.join.JoinMain;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class JoinMainCodec extends AbstractDsonCodec<JoinMain> {

    @Nonnull
    @Override
    public Class<JoinMain> getEncoderClass() {
        return JoinMain.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, JoinMain instance, TypeInfo<?> typeInfo, ObjectStyle style) {

    }

    @Override
    protected JoinMain newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        // Reuses the instance from getInstance; because readFields writes nothing into it,
        // decoding cannot change it.
        return JoinMain.getInstance();
    }

    @Override
    public void readFields(DsonObjectReader reader, JoinMain instance, TypeInfo<?> typeInfo) {

    }
}
