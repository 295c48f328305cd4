package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import q.h_2;

/**
 * Request manager that hands out AppRequestBuilder instances, so load calls return the typed
 * builder.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(
            @NonNull Glide glide,
            @NonNull q.e_2 lifecycle,
            @NonNull h_2 treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Every typed builder is created here, which is what makes the narrowing casts in k(), l()
        // and load() hold.
        return new AppRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> k() {
        return (AppRequestBuilder<Bitmap>) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> l() {
        return (AppRequestBuilder<Drawable>) super.l();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Under its own name so a resource id load returns the typed builder without clashing with
        // the base overload.
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void w(@NonNull RequestOptions requestOptions) {
        // Options are wrapped in AppRequestOptions when they are not one already; plain
        // RequestOptions are copied into a fresh instance by apply, so the caller's object is
        // never stored.
        if (requestOptions instanceof AppRequestOptions) {
            super.w(requestOptions);
        } else {
            super.w(new AppRequestOptions().apply(requestOptions));
        }
    }

}
