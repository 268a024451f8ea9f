/*
 * Codec for JoinAnyOf, which has no fields. Writing emits an empty object, and reading returns the
 * instance from JoinAnyOf.getInstance() instead of building a new one.
 */
package cn.fendetix.btreecodec.branch.join;

import cn.fendetix.btree.branch.join.JoinAnyOf;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

/**
 * JoinAnyOf单例
 */
public final class JoinAnyOfCodec extends AbstractDsonCodec<JoinAnyOf> {

    @Nonnull
    @Override
    public Class<JoinAnyOf> getEncoderClass() {
        return JoinAnyOf.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, JoinAnyOf instance, TypeInfo<?> typeInfo, ObjectStyle style) {
        // nop
    }

    @Override
    protected JoinAnyOf newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo) {
        // readFields leaves this object untouched, so each decode hands back exactly the object
        // getInstance returns.
        return JoinAnyOf.getInstance();
    }

    @Override
    public void readFields(DsonObjectReader reader, JoinAnyOf instance, TypeInfo<?> typeInfo) {

    }
}
