/*
 * Request manager that hands out AppRequestBuilder instances in place of plain Glide builders and
 * keeps its default options as AppRequestOptions. The overridden as() is the one place builders
 * are constructed. asBitmap(), asDrawable() and the load methods reach as() through the base
 * class, so their narrowing casts succeed. setRequestOptions converts plain options as they come
 * in.
 */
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

import com.bumptech.glide.manager.RequestManagerTreeNode;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(
            @NonNull Glide glide,
            @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Every typed builder is made here, which makes the narrowing casts in asBitmap(), asDrawable()
        // and load() hold.
        return new AppRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * A separately named method rather than an override of load(Integer). Calling load(Integer) on
     * this manager therefore still returns the base builder type, while this method narrows to
     * AppRequestBuilder<Drawable>.
     */
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that are already AppRequestOptions are stored as given. A plain RequestOptions,
        // for example one holding only centerCrop(), is copied onto a fresh AppRequestOptions
        // through apply(), so the stored options can later be narrowed to AppRequestOptions.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }

}
