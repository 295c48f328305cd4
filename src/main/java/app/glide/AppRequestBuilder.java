/*
 * Typed image-request builder whose fluent option methods forward to the Glide base builder and
 * narrow each result back to AppRequestBuilder. Because of that narrowing, a chain keeps access to
 * the extra methods added here. The package-private constructor keeps creation inside this
 * package, where AppRequestManager.as() makes the instances. applyDefaultOptions,
 * roundedCenterCrop and roundedCenterCropRadius pass the builder to GlideRoundedHelper, which sets
 * transformations on it and returns it. Each cast here relies on the base methods returning this
 * builder or an object of this same class.
 */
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

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * transcodeClass is the resource type handed to the target, for example Bitmap or Drawable.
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
    public AppRequestBuilder<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        // listener and addRequestListener call different base methods; they do not act the same
        // way when a listener is already set.
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Merges requestOptions into this builder, and values set there override those already set
     * here. The rounded-crop helpers reach this override when they call apply() on a builder.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    /**
     * The helper returns a builder of this same class, which is why narrowing its
     * BaseRequestOptions result back to AppRequestBuilder holds.
     */
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyDefaultOptions() {
        // Applies centerCrop() then circleCrop() via the helper; the order matters, as swapping
        // the two gives a different result.
        return (AppRequestBuilder<TranscodeType>) GlideRoundedHelper.applyCenterCircleCrop(this);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * Gives a separate builder with the same model and options, so one base chain can be reused
     * for several loads without calls on one copy changing the other.
     */
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Sets the class the data is decoded into before it is transcoded to TranscodeType.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> decodeClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(decodeClass);
    }

    /**
     * Chooses which of the source data and the transformed result are written to the disk cache.
     */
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
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> addRequestListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        // Delegates to addListener, not listener, so existing listeners are kept instead of being
        // replaced.
        return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * General model entry point; Glide picks a loader from the model's runtime class.
     */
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
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * The optional variants apply the crop only for resource types that have a matching
     * transformation and do not fail otherwise, unlike centerCrop() and circleCrop().
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * Width and height in pixels that replace the target's measured size when decoding.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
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
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // image rather than before cropping.
        return (AppRequestBuilder<TranscodeType>) GlideRoundedHelper.applyRoundedCenterCrop(this, context);
    }

    /**
     * 반경을 지정하는 버전. radius는 dp 단위로 넘긴다.
     */
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> roundedCenterCropRadius(Context context, int radiusDp) {
        // radiusDp goes through DensityUtils.dp2px before RoundedCorners receives it;
        // roundedCenterCrop is the same call with 8.
        return (AppRequestBuilder<TranscodeType>) GlideRoundedHelper.applyRoundedCenterCropDp(this, context, radiusDp);
    }

    /**
     * Stores a typed decoder or encoder option under its Option key; setting the same key again
     * replaces the earlier value.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> set(
            @NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * The key becomes part of the cache key, so changing it, for example to a new version number,
     * makes earlier cached results miss.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    /**
     * Scales the target size before loading: 0.5 with a 400x200 target loads at 200x100.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> sizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Passing true bypasses the in-memory cache for this request, while disk caching still follows
     * diskCacheStrategy.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transition(
            @Nullable RequestBuilder<TranscodeType> transitionOptions) {
        // Delegates to thumbnail, which takes a request builder, not transition options, despite
        // the parameter name.
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(transitionOptions);
    }

    /**
     * A single Bitmap transformation; Glide also registers it for drawable resources such as
     * BitmapDrawable, so Drawable loads are transformed as well.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(
            @NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Despite the parameter name, passing true asks Glide to decode animated resources on its
     * separate animation thread pool.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean isCacheable) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(isCacheable);
    }

}
