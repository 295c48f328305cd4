/*
 * A Gson adapter for Double that turns an empty JSON string into 0.0 instead of failing, and
 * otherwise parses the element as a double.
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

public class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Not guarded, so an element that can't be read as text throws here. Example: "" gives
        // 0.0, "3.5" or 3.5 gives 3.5, and "abc" raises JsonSyntaxException.
        String value = json.getAsString();
        // 空串时设置默认值为0
        if (TextUtils.isEmpty(value)) {
            return (double) 0;
        }
        try {
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            // Wrapping keeps bad text a Gson parse error rather than a raw NumberFormatException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
