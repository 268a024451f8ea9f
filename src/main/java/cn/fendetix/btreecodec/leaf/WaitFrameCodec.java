/*
 * Converts a WaitFrame leaf task to and from a DSON object with three keyed fields: guard, flags
 * and required. writeFields writes them from the getters in that order. readFields reads the same
 * keys into the setters of the instance newInstance builds with the no-argument constructor.
 */
package cn.fendetix.btreecodec.leaf;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.leaf.WaitFrame;
import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dsoncodec.AbstractDsonCodec;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import javax.annotation.Nonnull;

public final class WaitFrameCodec extends AbstractDsonCodec<WaitFrame> {

    public static final TypeInfo<Task> types_guard = TypeInfo.of(Task.class, Object.class);
    public static final TypeInfo<Integer> types_flags = TypeInfo.of(int.class);
    public static final TypeInfo<Integer> types_required = TypeInfo.of(int.class);

    /**
     * Keys in the encoded object; readFields looks up exactly these strings.
     */
    public static final String names_guard = "guard";
    public static final String names_flags = "flags";
    public static final String names_required = "required";

    @Nonnull
    @Override
    public Class<WaitFrame> getEncoderClass() {
        return WaitFrame.class;
    }

    @Override
    public void writeFields(DsonObjectWriter writer, WaitFrame instance, TypeInfo<?> declaredType, ObjectStyle style) {
        writer.writeObject(names_guard, instance.getGuard(), types_guard, null);
        writer.writeInt(names_flags, instance.getFlags(), WireType.VARINT, NumberStyle.SIMPLE);
        // required is an int written as VARINT with SIMPLE style, the same encoding as flags.
        writer.writeInt(names_required, instance.getRequired(), WireType.VARINT, NumberStyle.SIMPLE);
    }

    @Override
    protected WaitFrame newInstance(DsonObjectReader reader, TypeInfo<?> declaredType) {
        return new WaitFrame();
    }

    @Override
    public void readFields(DsonObjectReader reader, WaitFrame instance, TypeInfo<?> declaredType) {
        // Each read pairs with one write above; changing a field in one method needs the same
        // change in the other.
        instance.setGuard(reader.readObject(names_guard, types_guard, null));
        instance.setFlags(reader.readInt(names_flags));
        instance.setRequired(reader.readInt(names_required));
    }

}
