/*
 * Draws a spinner of 12 spokes with stepped opacity and turns the whole set 30 degrees per frame.
 * A ValueAnimator cycling from 0 to 11 over 600 ms stores the frame index and invalidates; onDraw
 * converts the index into a rotation. The animator starts on attach and when the view becomes
 * visible. On detach or when hidden it is cancelled and discarded, so each later start builds a
 * new one.
 */
package com.milara.bmfclubapp.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.utils.DensityUtils;

public class LoadingViewAsIos extends View {

    /**
     * Null whenever the animation is stopped.
     */
    private ValueAnimator animator;
    /**
     * Side of the square view in pixels, 32dp by default; it also sets the spoke geometry.
     */
    private int size;
    private int color;
    private Paint paint;
    private int frame = 0;
    private final ValueAnimator.AnimatorUpdateListener updateListener = this::onAnimationUpdate;

    public LoadingViewAsIos(Context context) {
        this(context, null);
    }

    public LoadingViewAsIos(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.avi_style);
    }

    public LoadingViewAsIos(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingViewAsIos,
                defStyle, 0);
        size = a.getDimensionPixelSize(R.styleable.LoadingViewAsIos_loadingSize, DensityUtils.dp2px(context, 32));
        color = a.getInt(R.styleable.LoadingViewAsIos_loadingColor, Color.WHITE);
        a.recycle();
        initPaint();
    }

    private void drawSpokes(Canvas canvas, int rotateDegrees) {
        // For example, a size of 48 gives spokes 4 pixels wide and 8 long.
        int s = this.size, strokeWidth = s / 12, lineLength = s / 6;
        paint.setStrokeWidth(strokeWidth);

        // The frame rotation turns about the view's centre before the origin is moved there.
        canvas.rotate(rotateDegrees, s >> 1, s >> 1);
        /*将圆心移动到中间*/
        canvas.translate(s >> 1, s >> 1);
        /*循环绘制12根径向线*/
        for (int i = 0; i < 12; i++) {
            // Twelve turns of 30 degrees add up to 360, so the canvas ends where it started, with
            // the first spoke drawn at 30 degrees.
            canvas.rotate(30);
            // Opacity rises from 21 for the first spoke to 255 for the last, which creates the
            // fading tail.
            paint.setAlpha((int) (255F * (i + 1) / 12));
            // The spoke starts at the rim, inset by half the stroke so its round cap stays inside,
            // and runs inward. The next translate undoes the move.
            canvas.translate(0, (-s >> 1) + (strokeWidth >> 1));
            canvas.drawLine(0, 0, 0, lineLength, paint);
            canvas.translate(0, (s >> 1) - (strokeWidth >> 1));
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void onAnimationUpdate(ValueAnimator animator) {
        // ofInt produces Integer values from 0 to 11, which are unboxed here.
        frame = (int) animator.getAnimatedValue();
        invalidate();
    }

    public void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 11);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else {
            // An existing animator is started only if it is not already running, so repeated calls
            // do not restart the cycle.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            // Dropping the reference makes the next startAnimation build a fresh animator with the
            // listener attached.
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // For example, frame 3 rotates the spokes by 90 degrees.
        drawSpokes(canvas, frame * 30/*360/12*/);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored; the view is always size by size pixels.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // This callback also fires when an ancestor changes visibility, so hiding a parent stops
        // the animation too.
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        // A new layout is requested so onMeasure applies the new size; the spoke dimensions follow
        // on the next draw.
        requestLayout();
    }
}
