package com.milara.bmfclubapp.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to whole pixels, rounded to nearest.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values to nearest. 10dp at density 2.75 is
        // 27.5 + 0.5, giving 28. Negative values round toward zero instead.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp (scaled by the user's font size) to whole pixels, rounded to nearest.
     */
    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font-size setting, so the result changes with it.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
