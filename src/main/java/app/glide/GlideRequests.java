/*
 * Static entry points that get the Glide request manager for a Context, View, Fragment or
 * FragmentActivity and narrow it to AppRequestManager. Each cast throws ClassCastException unless
 * Glide is set up to create AppRequestManager instances.
 */
package app.glide;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideRequests {

    @NonNull
    public static AppRequestManager withContext(@NonNull Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    @NonNull
    public static AppRequestManager withView(@NonNull View view) {
        return (AppRequestManager) Glide.with(view);
    }

    @NonNull
    public static AppRequestManager withFragment(@NonNull Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static AppRequestManager withActivity(@NonNull FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }
}
