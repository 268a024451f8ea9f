/*
 * Encodes and decodes JoinSequence for both the binary and the document forms of the dson codec
 * base class, with no field stored in either. Both newInstance methods obtain the object from
 * JoinSequence.getInstance() rather than constructing one. readFields and writeObject are empty.
 */
package cn.fendetix.btree.branch;

import cn.fendetix.btree.branch.join.JoinSequence;
import cn.fendetix.dson.codec.AbstractPojoCodecImpl;
import cn.fendetix.dson.codec.TypeArgInfo;
import cn.fendetix.dson.codec.binary.BinaryObjectReader;
import cn.fendetix.dson.codec.binary.BinaryObjectWriter;
import cn.fendetix.dson.codec.document.DocumentObjectReader;
import cn.fendetix.dson.codec.document.DocumentObjectWriter;
import cn.fendetix.dson.text.ObjectStyle;

import javax.annotation.Nonnull;

@SuppressWarnings({"DuplicatedCode", "rawtypes", "unchecked"})
public final class JoinSequenceCodec extends AbstractPojoCodecImpl<JoinSequence> {

    @Nonnull
    @Override
    public Class<JoinSequence> getEncoderClass() {
        return JoinSequence.class;
    }

    @Override
    protected JoinSequence newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Decoding yields whatever JoinSequence.getInstance() returns; nothing is consumed from
        // the reader here.
        return JoinSequence.getInstance();
    }

    // Reads nothing, matching the empty binary writeObject, so the decoded value is the object
    // newInstance produced.
    @Override
    public void readFields(BinaryObjectReader reader, JoinSequence instance, TypeArgInfo<?> typeArgInfo) {

    }

    @Override
    public void writeObject(BinaryObjectWriter writer, JoinSequence instance, TypeArgInfo<?> typeArgInfo) {

    }

    @Override
    protected JoinSequence newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Same lookup as the binary path, so either form decodes to the object getInstance()
        // supplies.
        return JoinSequence.getInstance();
    }

    @Override
    public void readFields(DocumentObjectReader reader, JoinSequence instance, TypeArgInfo<?> typeArgInfo) {

    }

    @Override
    public void writeObject(DocumentObjectWriter writer, JoinSequence instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {

    }

}
