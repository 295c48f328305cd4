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
 * Reads an empty string as 0.0 instead of failing; writing is a plain number.
 */
public class DoubleDefault0Adapter implements s_2<Double>, k_2<Double> {

    @Override
    public Double a(l_2 json, Type typeOfT, j_2 context) {
        // Reads the element as a string first so an empty value can be spotted before numeric
        // parsing.
        String value = json.g();
        // 空串时设置默认值为0
        if (TextUtils.isEmpty(value)) {
            return (double) 0;
        }
        try {
            return json.a();
        } catch (NumberFormatException e) {
            // Wraps a bad number so it surfaces as a JSON parse error.
            throw new t_2(e);
        }
    }

    @Override
    public l_2 b(Double src, Type typeOfSrc, r_2 context) {
        return new q_2(src);
    }
}
