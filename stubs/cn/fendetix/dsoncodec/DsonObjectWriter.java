// Stand-in for the Dson codec library's class of the same name: only what this module's codecs
// call, and the caller's entry. The text is JSON, built with Gson.
package cn.fendetix.dsoncodec;

import cn.fendetix.dson.WireType;
import cn.fendetix.dson.text.NumberStyle;
import cn.fendetix.dson.text.ObjectStyle;
import cn.fendetix.dson.text.StringStyle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * Writes named values into a JSON object. A list is an array, and null is null. A String, Integer
 * or Boolean is a plain value; a Long, Short, Byte, Float, Double or Character is an object holding
 * its class name and its text; any other object is a nested object written by the codec of its
 * class. {@link #toString()} gives the text.
 */
public class DsonObjectWriter {

    private final JsonObject root = new JsonObject();
    /** The object that the fields are being written into. */
    private JsonObject current = root;

    public void writeInt(String name, int value, WireType wireType, NumberStyle style) {
        current.addProperty(name, value);
    }

    public void writeFloat(String name, float value, NumberStyle style) {
        current.addProperty(name, value);
    }

    public void writeBoolean(String name, boolean value) {
        current.addProperty(name, value);
    }

    public void writeString(String name, String value, StringStyle style) {
        current.addProperty(name, value);
    }

    public void writeObject(String name, Object value, TypeInfo<?> typeInfo, ObjectStyle style) {
        current.add(name, encode(value, typeInfo, style));
    }

    private JsonElement encode(Object value, TypeInfo<?> typeInfo, ObjectStyle style) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof List<?> list) {
            JsonArray array = new JsonArray();
            for (Object element : list) {
                array.add(encode(element, typeInfo.elementType(), null));
            }
            return array;
        }
        if (value instanceof String string) {
            return new JsonPrimitive(string);
        }
        if (value instanceof Integer number) {
            return new JsonPrimitive(number);
        }
        if (value instanceof Boolean bool) {
            return new JsonPrimitive(bool);
        }
        String typeKey = value.getClass().getName();
        JsonObject object = new JsonObject();
        object.addProperty(AbstractDsonCodec.TYPE_KEY, typeKey);
        if (AbstractDsonCodec.BOXED.containsKey(typeKey)) {
            object.addProperty(AbstractDsonCodec.VALUE_KEY, value.toString());
            return object;
        }
        AbstractDsonCodec<Object> codec = AbstractDsonCodec.forTypeKey(typeKey);
        JsonObject outer = current;
        current = object;
        try {
            codec.writeFields(this, value, typeInfo, style);
        } finally {
            current = outer;
        }
        return object;
    }

    @Override
    public String toString() {
        return root.toString();
    }
}
