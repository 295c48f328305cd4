package com.milara.bmfclubapp.utils;

import androidx.core.graphics.ColorUtils;

public class ColorUtils2 {

    /**
     * The colour with its alpha set to the fraction (0 transparent, 1 opaque).
     */
    public static int withAlpha(int color, float alpha) {
        // The fraction is scaled to 0..255 and rounded: 0.5 gives round(127.5) = 128.
        return ColorUtils.setAlphaComponent(color, Math.round(alpha * 255));
    }

    /**
     * The mix of two colours: ratio 0 gives from, 1 gives to.
     */
    public static int blendColors(int from, int to, float ratio) {
        // Every channel is interpolated, alpha included.
        return ColorUtils.blendARGB(from, to, ratio);
    }
}
