/*
 * Stand-in for MagicIndicator's LinePagerIndicator (not served by any registry): a rounded line
 * under the selected title that slides to the next title as the pager scrolls. It is the app's
 * PageChangeListener (MagicIndicator's IPagerIndicator, renamed in app.pager). Only the members
 * the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

import app.pager.PageChangeListener;
import app.pager.model.PageItem;

public class LinePagerIndicator extends View implements PageChangeListener {
    /** The line is lineWidth wide, centred under the title; otherwise it spans the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private int mode;
    /**
     * Starts at 0, so no line shows until setLineHeight is called; MagicIndicator starts it at
     * 3dp.
     */
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<PageItem> items;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** Paces the line's left edge. */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    /** Paces the line's right edge. */
    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    /**
     * Takes one colour; MagicIndicator's setColors takes several and blends them as the pager
     * scrolls from title to title.
     */
    public void setColors(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (items == null || position >= items.size()) return;
        PageItem current = items.get(position);
        PageItem next = items.get(Math.min(position + 1, items.size() - 1));
        float left = mode == MODE_EXACTLY ? current.horizontalCenter() - lineWidth / 2 : current.left;
        float right = mode == MODE_EXACTLY ? current.horizontalCenter() + lineWidth / 2 : current.right;
        float nextLeft = mode == MODE_EXACTLY ? next.horizontalCenter() - lineWidth / 2 : next.left;
        float nextRight = mode == MODE_EXACTLY ? next.horizontalCenter() + lineWidth / 2 : next.right;
        lineRect.left = left + (nextLeft - left) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = right + (nextRight - right) * endInterpolator.getInterpolation(positionOffset);
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemsUpdated(List<PageItem> items) {
        this.items = items;
    }
}
