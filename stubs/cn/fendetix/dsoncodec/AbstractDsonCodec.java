// Stand-in for the Dson codec library's class of the same name: only what this module's codecs
// call, and the lookup of the codecs registered with java.util.ServiceLoader.
package cn.fendetix.dsoncodec;

import cn.fendetix.dson.text.ObjectStyle;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.function.Function;

import javax.annotation.Nonnull;

/**
 * Writes the fields of one class and reads them back. An encoded object holds the name of its
 * class under {@link #TYPE_KEY}, and its fields as its codec writes them.
 */
public abstract class AbstractDsonCodec<T> {

    static final String TYPE_KEY = "@type";
    /** The key of a boxed value's text, in an object that holds its class name under TYPE_KEY. */
    static final String VALUE_KEY = "value";

    /**
     * The boxed values, other than Integer and Boolean, that an Object-typed field may hold, by
     * class name, each with how it is read from its text; so they read back as the same class.
     */
    static final Map<String, Function<String, Object>> BOXED = Map.of(
            Long.class.getName(), Long::valueOf,
            Short.class.getName(), Short::valueOf,
            Byte.class.getName(), Byte::valueOf,
            Float.class.getName(), Float::valueOf,
            Double.class.getName(), Double::valueOf,
            Character.class.getName(), text -> text.charAt(0));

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
