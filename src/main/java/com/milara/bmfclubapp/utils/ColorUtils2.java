package com.milara.bmfclubapp.utils;

public class ColorUtils2 {

    /**
     * The colour with its alpha replaced by the fraction (0 clear .. 1 opaque).
     */
    public static int withAlpha(int color, float alpha) {
        return (color & 0x00FFFFFF) | (Math.round(alpha * 255) << 24);
    }
}
