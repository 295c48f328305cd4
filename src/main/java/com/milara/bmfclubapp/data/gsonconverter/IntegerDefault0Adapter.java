/*
 * A Gson adapter for Integer that maps an empty JSON string to 0 and otherwise parses the element
 * as an int, reporting unparsable text as JsonSyntaxException.
 */
package com.milara.bmfclubapp.data.gsonconverter;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class IntegerDefault0Adapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Any exception from getAsString is swallowed here, so an element that can't be read as
        // text falls through to getAsInt, and the error from getAsInt surfaces instead.
        try {
            String value = json.getAsString();
            // 空串时设置默认值为0
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
        } catch (Exception ignore) {
        }
        try {
            // Example: "" gives 0, "12" gives 12, and "abc" raises JsonSyntaxException wrapping
            // the NumberFormatException.
            return json.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
