/*
 * Loads images by URL through the app's Glide request wrapper and reports each result through a
 * small callback interface. The palette paths attach a listener capped at four colors; it darkens
 * the dominant swatch and reports it as a color, while the image goes to an ImageView or a
 * drawable target. The other paths deliver a bitmap, a blurred drawable or a plain drawable
 * through a CustomTarget. Loads finish asynchronously, so callbacks fire after the call returns,
 * and every onLoadCleared here is empty.
 */
package com.milara.bmfclubapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import app.glide.GlideRequests;
import glidepalette.PaletteBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoader {

    public interface BitmapCallback {
        void onBitmap(@NonNull Bitmap bitmap);
    }

    public interface ColorCallback {
        void onColor(int color);
    }

    public interface DrawableCallback {
        void onDrawable(@NonNull Drawable drawable);
    }

    /**
     * The palette color and the image arrive separately: the ImageView is filled by into, and the
     * color comes through callback from the palette listener.
     */
    public static void loadPaletteImage(@NonNull Context context, @NonNull String url, @NonNull int placeholderRes, @NonNull ImageView view, ColorCallback callback) {
        GlideRequests.withContext(context)
                .load(url)
                .roundedCenterCropRadius(context, placeholderRes)
                .listener(PaletteBuilder.of(url)
                        .maxColors(4)
                        .listener(palette -> dispatchDarkDominant(callback, palette))
                        .cacheable(true))
                .into(view);
    }

    public static void loadPaletteImageDefault(Context context, String url, ImageView view, ColorCallback callback) {
        loadPaletteImage(context, url, 8, view, callback);
    }

    /**
     * Lowers HSL lightness by 0.1 only when it is above 0.1. For example, 0.45 becomes 0.35, while
     * 0.08 is kept as is. Nothing is reported when callback is null or the palette has no dominant
     * swatch.
     */
    private static void dispatchDarkDominant(ColorCallback callback, Palette palette) {
        if (callback != null && palette.getDominantSwatch() != null) {
            float[] hsl = palette.getDominantSwatch().getHsl();
            if (hsl[2] > 0.1)
                hsl[2] -= 0.1f;
            callback.onColor(ColorUtils.HSLToColor(hsl));
        }
    }

    /**
     * Applies the same lightness rule as dispatchDarkDominant; loadDrawableWithPalette uses this
     * one for its color callback.
     */
    private static void dispatchDarkDominantCopy(ColorCallback callback, Palette palette) {
        if (callback != null && palette.getDominantSwatch() != null) {
            float[] hsl = palette.getDominantSwatch().getHsl();
            if (hsl[2] > 0.1)
                hsl[2] -= 0.1f;
            callback.onColor(ColorUtils.HSLToColor(hsl));
        }
    }

    public static void loadBitmap(Context context, String url, BitmapCallback callback) {
        GlideRequests.withContext(context)
                .asBitmap()
                .load(url)
                .roundedCenterCrop(context)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // callback is not null-checked on this path, so callers must pass one.
                        callback.onBitmap(resource);
                    }

                    // Left empty because the bitmap is only handed to the callback and this target
                    // stores no reference to it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public static void loadBlurredDrawable(Context context, String url, DrawableCallback callback) {
        // BlurTransformation is given radius 25 and sampling 6 and runs before the drawable
        // reaches the callback.
        GlideRequests.withContext(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 6)))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.onDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * No transformation is applied: the drawable is loaded as-is, and callback must be non-null.
     */
    public static void loadDrawable(Context context, String url, DrawableCallback callback) {
        GlideRequests.withContext(context)
                .load(url)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.onDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * The drawable comes to callback through the target, and the color comes to colorCallback
     * through the palette listener. Either callback may be null: this target checks callback, and
     * dispatchDarkDominantCopy checks colorCallback.
     */
    public static void loadDrawableWithPalette(Context context, String url, int placeholderRes, DrawableCallback callback, ColorCallback colorCallback) {
        GlideRequests.withContext(context)
                .load(url)
                .roundedCenterCropRadius(context, placeholderRes)
                .listener(PaletteBuilder.of(url)
                        .maxColors(4)
                        .listener(palette -> dispatchDarkDominantCopy(colorCallback, palette))
                        .cacheable(true))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (callback != null)
                            callback.onDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public static void loadDrawableDefaultPalette(Context context, String url, DrawableCallback callback, ColorCallback colorCallback) {
        // Passes 8 as placeholderRes, as loadPaletteImageDefault does.
        loadDrawableWithPalette(context, url, 8, callback, colorCallback);
    }

    public static RequestBuilder<Drawable> loadResourceDrawable(Context context, @DrawableRes int resId, int placeholder) {
        // Returns the builder without starting a load, so the caller picks the target, for example
        // by calling into on it.
        return GlideRequests.withContext(context)
                .loadResourceId(resId)
                .roundedCenterCropRadius(context, placeholder);
    }
}
