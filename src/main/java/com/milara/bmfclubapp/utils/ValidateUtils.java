/*
 * Checks text format only: a 15- or 18-character ID number pattern and an 11-digit phone number
 * beginning with 1.
 */
package com.milara.bmfclubapp.utils;

import android.text.TextUtils;

public class ValidateUtils {

    public static boolean isValidIdCard(String idCard) {
        // Accepts 15 digits, or 17 digits followed by a digit or X/x. Check digits are not
        // verified, and a null argument throws.
        String regex = "^\\d{15}$|^\\d{17}[0-9Xx]$";

        if (!idCard.matches(regex)) {
            System.out.println("Format Error!");
            return false;
        }
        return true;
    }

    public static boolean isValidPhone(String mobile) {
        if (mobile == null) {
            return false;
        }
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // Requires a leading 1 and ten more digits. For example, "12345678901" passes and
        // "1234567890" fails.
        return mobile.matches("[1][1234567890]\\d{9}");
    }
}
