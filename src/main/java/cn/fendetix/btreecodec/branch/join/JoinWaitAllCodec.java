/*
 * Codec for JoinWaitAll with nothing to store. Both field methods are empty, and newInstance hands
 * back JoinWaitAll.getInstance().
 */
package cn.fendetix.btreecodec.branch.join;

import cn.fendetix.btree.branch.join.JoinWaitAll;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class JoinWaitAllCodec extends AbstractDsonCodec<JoinWaitAll> {

    @Nonnull
    @Override
    public Class<JoinWaitAll> getEncoderClass() {
        return JoinWaitAll.class;
    }

    /**
     * The empty body means the encoded object has no entries, which matches readFields expecting
     * none.
     */
    @Override
    public void writeFields(DsonObjectWriter writer, JoinWaitAll instance, TypeInfo<?> typeInfo, ObjectStyle style) {

    }

    @Override
    protected JoinWaitAll newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        // Each decode returns the getInstance result instead of a new object.
        return JoinWaitAll.getInstance();
    }

    @Override
    public void readFields(DsonObjectReader reader, JoinWaitAll instance, TypeInfo<?> typeInfo) {

    }
}
