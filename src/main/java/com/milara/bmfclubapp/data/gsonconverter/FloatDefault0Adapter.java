package com.milara.bmfclubapp.data.gsonconverter;

import android.text.TextUtils;

import com.google.gson.j_2;
import com.google.gson.k_2;
import com.google.gson.l_2;
import com.google.gson.q_2;
import com.google.gson.r_2;
import com.google.gson.s_2;
import com.google.gson.t_2;

import java.lang.reflect.Type;

/**
 * Reads an empty string as 0.0f instead of failing; writing is a plain number.
 */
public class FloatDefault0Adapter implements s_2<Float>, k_2<Float> {

    @Override
    public Float a(l_2 json, Type typeOfT, j_2 context) {
        // Reads the element as a string first so an empty value can be spotted before numeric
        // parsing.
        String value = json.g();
        // 空串时设置默认值为0
        if (TextUtils.isEmpty(value)) {
            return (float) 0;
        }
        try {
            return json.b();
        } catch (NumberFormatException e) {
            // Wraps a bad number so it surfaces as a JSON parse error.
            throw new t_2(e);
        }
    }

    @Override
    public l_2 b(Float src, Type typeOfSrc, r_2 context) {
        return new q_2(src);
    }
}
