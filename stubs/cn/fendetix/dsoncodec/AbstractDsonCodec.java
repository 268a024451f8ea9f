// Stand-in for the Dson codec library's class of the same name: only what this module's codecs
// call, and the lookup of the codecs registered with java.util.ServiceLoader.
package cn.fendetix.dsoncodec;

import cn.fendetix.dson.text.ObjectStyle;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import javax.annotation.Nonnull;

/**
 * Writes the fields of one class and reads them back. An encoded object holds the name of its
 * class under {@link #TYPE_KEY}, and its fields as its codec writes them.
 */
public abstract class AbstractDsonCodec<T> {

    static final String TYPE_KEY = "@type";

    @Nonnull
    public abstract Class<T> getEncoderClass();

    public abstract void writeFields(DsonObjectWriter writer, T instance, TypeInfo<?> typeInfo, ObjectStyle style);

    protected abstract T newInstance(DsonObjectReader reader, TypeInfo<?> typeInfo);

    public abstract void readFields(DsonObjectReader reader, T instance, TypeInfo<?> typeInfo);

    /** The codecs found by ServiceLoader, by the name of the class each encodes; loaded once. */
    private static final class Registry {
        static final Map<String, AbstractDsonCodec<?>> CODECS = new HashMap<>();

        static {
            for (AbstractDsonCodec<?> codec : ServiceLoader.load(AbstractDsonCodec.class)) {
                CODECS.put(codec.getEncoderClass().getName(), codec);
            }
        }
    }

    /** The codec of the class with this name, which is also the type key of its objects. */
    @SuppressWarnings("unchecked")
    static AbstractDsonCodec<Object> forTypeKey(String typeKey) {
        AbstractDsonCodec<?> codec = Registry.CODECS.get(typeKey);
        if (codec == null) {
            throw new IllegalArgumentException("no codec registered for " + typeKey);
        }
        return (AbstractDsonCodec<Object>) codec;
    }
}
