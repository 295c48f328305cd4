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

import d.i_2;

/**
 * Overrides exist only to narrow the return type, so chained calls keep AppRequestOptions and stay
 * usable where AppRequestManager expects it.
 */
public final class AppRequestOptions extends RequestOptions {
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions O() {
        // Each override delegates unchanged and casts the result; the cast holds because the base
        // methods return the same instance or a clone of this class.
        return (AppRequestOptions) super.O();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions P() {
        return (AppRequestOptions) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions W(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.W(resourceId);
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
            @NonNull d.e_2<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions signature(@NonNull d.c_2 key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions e0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.e0(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions g0(@NonNull i_2<Bitmap> transformation) {
        return (AppRequestOptions) super.g0(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestOptions j0(@NonNull i_2... transformations) {
        // Transformations are passed as one array, so all of them apply together in the order
        // given.
        return (AppRequestOptions) super.j0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions k0(boolean isCacheable) {
        return (AppRequestOptions) super.k0(isCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (AppRequestOptions) super.apply(requestOptions);
    }

    @Override
    @NonNull
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    /**
     * Narrowed clone, so a copy can be changed without touching the shared original.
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
    public AppRequestOptions i(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.i(resourceId);
    }

    @Override
    @NonNull
    public AppRequestOptions M() {
        return (AppRequestOptions) super.M();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions N() {
        return (AppRequestOptions) super.N();
    }

}
