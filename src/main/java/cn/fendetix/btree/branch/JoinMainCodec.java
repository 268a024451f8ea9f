/*
 * Lets JoinMain be used with the binary and document formats even though it has no fields of its
 * own. Decoding returns the object from JoinMain.getInstance() instead of building a new one.
 * readFields and writeObject do nothing, so none of the object's state is read or written here.
 */
package cn.fendetix.btree.branch;

import cn.fendetix.btree.branch.join.JoinMain;
import cn.fendetix.dson.codec.AbstractPojoCodecImpl;
import cn.fendetix.dson.codec.TypeArgInfo;
import cn.fendetix.dson.codec.binary.BinaryObjectReader;
import cn.fendetix.dson.codec.binary.BinaryObjectWriter;
import cn.fendetix.dson.codec.document.DocumentObjectReader;
import cn.fendetix.dson.codec.document.DocumentObjectWriter;
import cn.fendetix.dson.text.ObjectStyle;

import javax.annotation.Nonnull;

public final class JoinMainCodec extends AbstractPojoCodecImpl<JoinMain> {

    @Nonnull
    @Override
    public Class<JoinMain> getEncoderClass() {
        return JoinMain.class;
    }

    @Override
    protected JoinMain newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // If getInstance returns the same object on every call, every decoded JoinMain is that
        // object. For that reason, readFields must not set any state on it.
        return JoinMain.getInstance();
    }

    @Override
    public void readFields(BinaryObjectReader reader, JoinMain instance, TypeArgInfo<?> typeArgInfo) {
    }

    @Override
    public void writeObject(BinaryObjectWriter writer, JoinMain instance, TypeArgInfo<?> typeArgInfo) {
    }

    @Override
    protected JoinMain newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        return JoinMain.getInstance();
    }

    @Override
    public void readFields(DocumentObjectReader reader, JoinMain instance, TypeArgInfo<?> typeArgInfo) {
    }

    @Override
    public void writeObject(DocumentObjectWriter writer, JoinMain instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {
    }
}
