/*
 * Lets JoinAnyOf be used with the binary and document formats even though it has no fields of its
 * own. Decoding returns the object from JoinAnyOf.getInstance() instead of building a new one.
 * readFields and writeObject do nothing, so none of the object's state is read or written here.
 */
package cn.fendetix.btree.branch;

import cn.fendetix.btree.branch.join.JoinAnyOf;
import cn.fendetix.dson.codec.AbstractPojoCodecImpl;
import cn.fendetix.dson.codec.TypeArgInfo;
import cn.fendetix.dson.codec.binary.BinaryObjectReader;
import cn.fendetix.dson.codec.binary.BinaryObjectWriter;
import cn.fendetix.dson.codec.document.DocumentObjectReader;
import cn.fendetix.dson.codec.document.DocumentObjectWriter;
import cn.fendetix.dson.text.ObjectStyle;

import javax.annotation.Nonnull;

public final class JoinAnyOfCodec extends AbstractPojoCodecImpl<JoinAnyOf> {

    @Nonnull
    @Override
    public Class<JoinAnyOf> getEncoderClass() {
        return JoinAnyOf.class;
    }

    @Override
    protected JoinAnyOf newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // If getInstance returns the same object on every call, every decoded JoinAnyOf is that
        // object. For that reason, readFields must not set any state on it.
        return JoinAnyOf.getInstance();
    }

    @Override
    public void readFields(BinaryObjectReader reader, JoinAnyOf instance, TypeArgInfo<?> typeArgInfo) {
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, JoinAnyOf instance, TypeArgInfo<?> typeArgInfo) {
    }

    @Override
    protected JoinAnyOf newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return JoinAnyOf.getInstance();
    }

    @Override
    public void readFields(DocumentObjectReader reader, JoinAnyOf instance, TypeArgInfo<?> typeArgInfo) {
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, JoinAnyOf instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
    }
}
