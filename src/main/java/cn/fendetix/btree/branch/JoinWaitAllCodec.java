/*
 * Encodes and decodes JoinWaitAll for the binary and the document forms of the dson codec base
 * class, storing no fields in either. Each newInstance takes the object from
 * JoinWaitAll.getInstance() instead of calling a constructor. The read and write methods are
 * empty.
 */
package cn.fendetix.btree.branch;

import cn.fendetix.btree.branch.join.JoinWaitAll;
import cn.fendetix.dson.codec.AbstractPojoCodecImpl;
import cn.fendetix.dson.codec.TypeArgInfo;
import cn.fendetix.dson.codec.binary.BinaryObjectReader;
import cn.fendetix.dson.codec.binary.BinaryObjectWriter;
import cn.fendetix.dson.codec.document.DocumentObjectReader;
import cn.fendetix.dson.codec.document.DocumentObjectWriter;
import cn.fendetix.dson.text.ObjectStyle;

import javax.annotation.Nonnull;

@SuppressWarnings({"DuplicatedCode", "rawtypes", "unchecked"})
public final class JoinWaitAllCodec extends AbstractPojoCodecImpl<JoinWaitAll> {

    @Nonnull
    @Override
    public Class<JoinWaitAll> getEncoderClass() {
        return JoinWaitAll.class;
    }

    @Override
    protected JoinWaitAll newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Decoding yields whatever JoinWaitAll.getInstance() returns; the reader is not touched
        // here.
        return JoinWaitAll.getInstance();
    }

    // Reads nothing, in step with the empty binary writeObject, so the result is the object
    // newInstance returned.
    @Override
    public void readFields(BinaryObjectReader reader, JoinWaitAll instance, TypeArgInfo<?> typeArgInfo) {

    }

    @Override
    public void writeObject(BinaryObjectWriter writer, JoinWaitAll instance, TypeArgInfo<?> typeArgInfo) {

    }

    @Override
    protected JoinWaitAll newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Same lookup as the binary newInstance, so both forms decode to the object that
        // getInstance() supplies.
        return JoinWaitAll.getInstance();
    }

    @Override
    public void readFields(DocumentObjectReader reader, JoinWaitAll instance, TypeArgInfo<?> typeArgInfo) {

    }

    @Override
    public void writeObject(DocumentObjectWriter writer, JoinWaitAll instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {

    }

}
