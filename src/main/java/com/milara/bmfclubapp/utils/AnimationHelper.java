/*
 * Runs endless scale animations on drawables and views. animateDrawableScale reads a drawable's
 * size once, then its ValueAnimator calls applyScaleBounds on each frame to resize the drawable
 * about its center. animateCompoundDrawable passes one of a TextView's compound drawables into it.
 * pulseView uses a view ScaleAnimation that grows from half size to full size and back.
 */
package com.milara.bmfclubapp.utils;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public class AnimationHelper {

    static {
        new AtomicInteger(0x1);
    }

    /**
     * Keeps the scaled drawable centered in its full size. For example, a 100x60 size at factor
     * 0.5 gives 50x30 with left 25 and top 15, so the bounds become (25, 15, 75, 45).
     */
    private static void applyScaleBounds(int fullWidth, int fullHeight, Drawable target, ValueAnimator valueAnimator) {
        float factor = (Float) valueAnimator.getAnimatedValue();
        int scaledWidth = (int) (fullWidth * factor);
        int scaledHeight = (int) (fullHeight * factor);
        int left = (fullWidth - scaledWidth) / 2;
        int top = (fullHeight - scaledHeight) / 2;
        target.setBounds(left, top, scaledWidth + left, scaledHeight + top);
    }

    public static void animateDrawableScale(Drawable target, float from, float to, long duration) {
        // Right and bottom are used as width and height, so the bounds are expected to start at
        // 0,0. They are saved as ints before the animation starts, so each frame scales from the
        // starting size and not from the previous frame's bounds.
        final Rect fullBounds = target.getBounds();
        final int fullWidth = fullBounds.right;
        final int fullHeight = fullBounds.bottom;

        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setFloatValues(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(animator -> AnimationHelper.applyScaleBounds(fullWidth, fullHeight, target, animator));
        valueAnimator.start();
    }

    public static void animateCompoundDrawable(TextView target, int drawablePosition, float from, float to, long duration) {
        // drawablePosition indexes the left, top, right, bottom array, and the drawable at that
        // index must be non-null.
        final Drawable drawable = target.getCompoundDrawables()[drawablePosition].mutate();
        animateDrawableScale(drawable, from, to, duration);
    }

    public static void pulseView(View pulsingView) {
        if (pulsingView == null) return;

        pulsingView.setVisibility(View.VISIBLE);
        // The pivot is the view's center at call time. A view that has not been laid out has size
        // 0, so it scales from its top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                pulsingView.getWidth() / 2.0f, pulsingView.getHeight() / 2.0f);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(1000L);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        pulsingView.startAnimation(scaleAnimation);
    }
}
