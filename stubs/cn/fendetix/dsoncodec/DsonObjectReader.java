// Stand-in for the Dson codec library's class of the same name: only what this module's codecs
// call, and the caller's entry. The text is JSON, parsed with Gson.
package cn.fendetix.dsoncodec;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Reads named values from the text that {@link DsonObjectWriter} gives. An object is decoded by
 * the codec that its type key names, or read from its text if the key names a boxed value. A
 * missing key reads as 0, false or null.
 */
public class DsonObjectReader {

    /** The object that the fields are being read from. */
    private JsonObject current;

    public DsonObjectReader(String text) {
        current = JsonParser.parseString(text).getAsJsonObject();
    }

    public int readInt(String name) {
        JsonElement element = current.get(name);
        return isNull(element) ? 0 : element.getAsInt();
    }

    public float readFloat(String name) {
        JsonElement element = current.get(name);
        return isNull(element) ? 0f : element.getAsFloat();
    }

    public boolean readBoolean(String name) {
        JsonElement element = current.get(name);
        return !isNull(element) && element.getAsBoolean();
    }

    public String readString(String name) {
        JsonElement element = current.get(name);
        return isNull(element) ? null : element.getAsString();
    }

    /**
     * Reads the value under the name as the declared type. The factory is not used by this
     * stand-in: the codec builds each object.
     */
    @SuppressWarnings("unchecked")
    public <T> T readObject(String name, TypeInfo<T> typeInfo, Supplier<? extends T> factory) {
        return (T) decode(current.get(name), typeInfo);
    }

    private Object decode(JsonElement element, TypeInfo<?> typeInfo) {
        if (isNull(element)) {
            return null;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(decode(item, typeInfo.elementType()));
            }
            return list;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isString()) {
                return primitive.getAsString();
            }
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            return primitive.getAsInt();
        }
        JsonObject object = element.getAsJsonObject();
        String typeKey = object.get(AbstractDsonCodec.TYPE_KEY).getAsString();
        Function<String, Object> boxed = AbstractDsonCodec.BOXED.get(typeKey);
        if (boxed != null) {
            return boxed.apply(object.get(AbstractDsonCodec.VALUE_KEY).getAsString());
        }
        AbstractDsonCodec<Object> codec = AbstractDsonCodec.forTypeKey(typeKey);
        JsonObject outer = current;
        current = object;
        try {
            Object instance = codec.newInstance(this, typeInfo);
            codec.readFields(this, instance, typeInfo);
            return instance;
        } finally {
            current = outer;
        }
    }

    private static boolean isNull(JsonElement element) {
        return element == null || element.isJsonNull();
    }
}
