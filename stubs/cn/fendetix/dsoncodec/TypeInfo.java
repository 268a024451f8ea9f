// Stand-in for the Dson codec library's class of the same name: only what this module's codecs call.
package cn.fendetix.dsoncodec;

/**
 * The declared type of a field: its class and its type arguments, such as the element type of a
 * list.
 */
public final class TypeInfo<T> {

    final Class<T> rawType;
    final Class<?>[] typeArgs;

    private TypeInfo(Class<T> rawType, Class<?>[] typeArgs) {
        this.rawType = rawType;
        this.typeArgs = typeArgs;
    }

    public static <T> TypeInfo<T> of(Class<T> rawType, Class<?>... typeArgs) {
        return new TypeInfo<>(rawType, typeArgs);
    }

    /** The declared type of a list's elements: the first type argument, or Object. */
    TypeInfo<?> elementType() {
        return typeArgs.length > 0 ? of(typeArgs[0]) : of(Object.class);
    }
}
