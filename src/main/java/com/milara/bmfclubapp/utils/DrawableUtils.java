/*
 * Loads drawables and renders a drawable into a bitmap.
 */
package com.milara.bmfclubapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public class DrawableUtils {

    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * The drawable drawn into a new bitmap of its own size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Intrinsic sizes are -1 for drawables without one, such as plain colours; the floor of 1
        // keeps createBitmap from failing and gives a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole canvas so the drawable fills it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
