// Stand-in for the Dson codec library's class of the same name: only what this module's codecs call.
package cn.fendetix.dsoncodec;

/**
 * The declared type of a field. This stand-in reads only its type arguments, for the elements of a
 * list.
 */
public final class TypeInfo<T> {

    private final Class<?>[] typeArgs;

    private TypeInfo(Class<?>[] typeArgs) {
        this.typeArgs = typeArgs;
    }

    public static <T> TypeInfo<T> of(Class<T> rawType, Class<?>... typeArgs) {
        return new TypeInfo<>(typeArgs);
    }

    /** The declared type of a list's elements: the first type argument, or Object. */
    TypeInfo<?> elementType() {
        return typeArgs.length > 0 ? of(typeArgs[0]) : of(Object.class);
    }
}
