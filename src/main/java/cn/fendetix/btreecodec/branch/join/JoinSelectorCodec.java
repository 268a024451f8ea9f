/*
 * Codec for JoinSelector with no persisted state. The written object is empty, and decoding
 * returns the result of JoinSelector.getInstance() unchanged.
 */
package cn.fendetix.btreecodec.branch.join;

import cn.fendetix.btree.branch.join.JoinSelector;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class JoinSelectorCodec extends AbstractDsonCodec<JoinSelector> {

    @Nonnull
    @Override
    public Class<JoinSelector> getEncoderClass() {
        return JoinSelector.class;
    }

    /**
     * Nothing is written, so any state a JoinSelector holds is not saved; the decoded value
     * depends only on getInstance.
     */
    @Override
    public void writeFields(DsonObjectWriter writer, JoinSelector instance, TypeInfo<?> typeInfo, ObjectStyle style) {

    }

    @Override
    protected JoinSelector newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        return JoinSelector.getInstance();
    }

    @Override
    public void readFields(DsonObjectReader reader, JoinSelector instance, TypeInfo<?> typeInfo) {

    }
}
