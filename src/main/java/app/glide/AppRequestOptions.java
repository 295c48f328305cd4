/*
 * Option set that mirrors Glide's RequestOptions and overrides each fluent method only to narrow
 * its return type to AppRequestOptions. Chains such as new
 * AppRequestOptions().centerCrop().placeholder(id) therefore keep the subclass type.
 * AppRequestManager.setRequestOptions wraps plain options into this class by calling apply() on a
 * fresh instance. The class is final, and the varargs transform override is final too so that it
 * can carry @SafeVarargs.
 */
package app.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Transformation;

public final class AppRequestOptions extends RequestOptions {
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    /**
     * Fixed width and height in pixels, used in place of the target's own size.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions placeholder(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions set(
            @NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    /**
     * Scales the target size, so 0.5 with a 200x100 target loads at 100x50. The annotation limits
     * the value to 0 through 1.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestOptions transform(@NonNull Transformation... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions useAnimationPool(boolean isCacheable) {
        return (AppRequestOptions) super.useAnimationPool(isCacheable);
    }

    /**
     * Copies the options set on requestOptions onto this instance, and they override values
     * already set here.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (AppRequestOptions) super.apply(requestOptions);
    }

    /**
     * After autoClone(), Glide applies each later change to a copy rather than to this instance.
     * Shared defaults can then be extended without an IllegalStateException.
     */
    @Override
    @NonNull
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    /**
     * Returns an independent, unlocked copy that can be changed even when this instance is locked.
     */
    @Override
    @CheckResult
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions decode(@NonNull Class<?> decodeClass) {
        return (AppRequestOptions) super.decode(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions error(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    /**
     * Locks the options against change, and a later modifying call throws IllegalStateException
     * unless autoClone() was used. Call it as the last step when building shared defaults.
     */
    @Override
    @NonNull
    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

}
