/*
 * Static helpers for the status bar: drawing content edge to edge under a transparent bar,
 * choosing icon contrast through a WindowInsetsControllerCompat built on each call, and reading
 * the bar's height from the platform dimension.
 */
package com.milara.bmfclubapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class StatusBarUtils {

    /**
     * The screen draws behind a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Unless decor fitting is turned off, the content still starts below the bar, so the
        // transparent colour would show nothing behind it.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons, for light backgrounds.
     */
    public static void setLightMode(Activity activity) {
        controller(activity).setAppearanceLightStatusBars(true);
    }

    /**
     * Light status bar icons, for dark backgrounds.
     */
    public static void setDarkMode(Activity activity) {
        controller(activity).setAppearanceLightStatusBars(false);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such resource, and the height is then
        // reported as 0.
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    private static WindowInsetsControllerCompat controller(Activity activity) {
        Window window = activity.getWindow();
        return new WindowInsetsControllerCompat(window, window.getDecorView());
    }
}
