package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Typed builder: every override narrows the return type so app-specific methods such as
 * roundedCenterCrop stay reachable after any chained call.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private so builders are only made by AppRequestManager.as, which keeps the casts in
     * this class valid.
     */
    AppRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> l0(
            @Nullable RequestListener<TranscodeType> requestListener) {
        // l0 and addRequestListener call different base methods; the two do not behave the same
        // way when a listener is already set.
        return (AppRequestBuilder<TranscodeType>) super.l0(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> c() {
        return (AppRequestBuilder<TranscodeType>) super.c();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyDefaultOptions() {
        // Applies c() and then d() to this builder via the helper; the order matters, as swapping
        // the two gives a different result.
        return (AppRequestBuilder<TranscodeType>) GlideRoundedHelper.cloneAndLock(this);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> d() {
        return (AppRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> decodeClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> i(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.i(resourceId);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> addRequestListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        // Delegates to y0 rather than l0, so existing listeners are kept instead of being
        // replaced.
        return (AppRequestBuilder<TranscodeType>) super.y0(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The Integer overload stays separate so a resource id is not handled as a generic Object
        // model.
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> N() {
        return (AppRequestBuilder<TranscodeType>) super.N();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> O() {
        return (AppRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> P() {
        return (AppRequestBuilder<TranscodeType>) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> W(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.W(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * 둥근 모서리(반경 8dp) 변환을 적용한다.
     */
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> roundedCenterCrop(Context context) {
        // Cast is needed because the helper returns the base options type; it returns this
        // builder, which apply mutates.
        return (AppRequestBuilder<TranscodeType>) GlideRoundedHelper.applyRoundedCenterCrop(this, context);
    }

    /**
     * 반경을 지정하는 버전. radius는 dp 단위로 넘긴다.
     */
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> roundedCenterCropRadius(Context context, int radiusDp) {
        return (AppRequestBuilder<TranscodeType>) GlideRoundedHelper.applyRoundedCenterCropDp(this, context, radiusDp);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> set(
            @NonNull d.e_2<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> signature(@NonNull d.c_2 key) {
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> sizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> e0(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.e0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transition(
            @Nullable RequestBuilder<TranscodeType> transitionOptions) {
        // Delegates to E0, which takes another request builder, not transition options, despite
        // the parameter name.
        return (AppRequestBuilder<TranscodeType>) super.E0(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> g0(
            @NonNull d.i_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.g0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> k0(boolean isCacheable) {
        return (AppRequestBuilder<TranscodeType>) super.k0(isCacheable);
    }

}
