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
 * Reads an empty string as 0 instead of failing; writing is a plain number.
 */
public class IntegerDefault0Adapter implements s_2<Integer>, k_2<Integer> {

    @Override
    public Integer a(l_2 json, Type typeOfT, j_2 context) {
        // Unlike the Double and Float adapters, a failure while reading as a string is ignored
        // here and parsing goes on to the numeric read.
        try {
            String value = json.g();
            // 空串时设置默认值为0
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
        } catch (Exception ignore) {
        }
        try {
            // A non-integer text such as "1.5" or "abc" ends in NumberFormatException, rethrown
            // below as a parse error.
            return json.c();
        } catch (NumberFormatException e) {
            throw new t_2(e);
        }
    }

    @Override
    public l_2 b(Integer src, Type typeOfSrc, r_2 context) {
        return new q_2(src);
    }
}
