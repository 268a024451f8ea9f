/*
 * Encodes and decodes JoinSelector for both the binary and the document reader/writer pairs of the
 * dson codec base class. Neither form carries any field. Each newInstance obtains the object from
 * JoinSelector.getInstance() instead of constructing one, and readFields and writeObject do
 * nothing.
 */
package cn.fendetix.btree.branch;

import cn.fendetix.btree.branch.join.JoinSelector;
import cn.fendetix.dson.codec.AbstractPojoCodecImpl;
import cn.fendetix.dson.codec.TypeArgInfo;
import cn.fendetix.dson.codec.binary.BinaryObjectReader;
import cn.fendetix.dson.codec.binary.BinaryObjectWriter;
import cn.fendetix.dson.codec.document.DocumentObjectReader;
import cn.fendetix.dson.codec.document.DocumentObjectWriter;
import cn.fendetix.dson.text.ObjectStyle;

import javax.annotation.Nonnull;

@SuppressWarnings({"DuplicatedCode", "rawtypes", "unchecked"})
public final class JoinSelectorCodec extends AbstractPojoCodecImpl<JoinSelector> {

    @Nonnull
    @Override
    public Class<JoinSelector> getEncoderClass() {
        return JoinSelector.class;
    }

    @Override
    protected JoinSelector newInstance(BinaryObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Decoding yields whatever JoinSelector.getInstance() returns; this method consumes
        // nothing from the reader.
        return JoinSelector.getInstance();
    }

    // Reads nothing, matching the empty binary writeObject, so the decoded value is exactly the
    // object newInstance returned.
    @Override
    public void readFields(BinaryObjectReader reader, JoinSelector instance, TypeArgInfo<?> typeArgInfo) {

    }

    @Override
    public void writeObject(BinaryObjectWriter writer, JoinSelector instance, TypeArgInfo<?> typeArgInfo) {

    }

    @Override
    protected JoinSelector newInstance(DocumentObjectReader reader, TypeArgInfo<?> typeArgInfo) {
        // Same lookup as the binary newInstance, so both forms decode to the object that
        // getInstance() supplies.
        return JoinSelector.getInstance();
    }

    @Override
    public void readFields(DocumentObjectReader reader, JoinSelector instance, TypeArgInfo<?> typeArgInfo) {

    }

    @Override
    public void writeObject(DocumentObjectWriter writer, JoinSelector instance, TypeArgInfo<?> typeArgInfo, ObjectStyle style) {

    }

}
