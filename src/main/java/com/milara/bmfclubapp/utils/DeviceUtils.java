package com.milara.bmfclubapp.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowManager;

public class DeviceUtils {

    public static boolean isFullScreen(Activity activity) {
        // Reads only the FLAG_FULLSCREEN window flag, not system UI visibility or insets.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Whether the display has a cutout (notch) at the window; known from Android 9 on, once the
     * window is attached.
     */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // The root insets are null until the decor view is attached, and then this returns false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
