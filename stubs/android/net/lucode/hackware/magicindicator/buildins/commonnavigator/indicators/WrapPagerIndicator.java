/*
 * Stand-in for MagicIndicator's WrapPagerIndicator (not served by any registry): a filled pill
 * around the selected title's text that slides to the next title as the pager scrolls. It is the
 * app's PageChangeListener (MagicIndicator's IPagerIndicator, renamed in app.pager). Only the
 * members the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import app.pager.PageChangeListener;
import app.pager.model.PageItem;

public class WrapPagerIndicator extends View implements PageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int verticalPadding;
    private int horizontalPadding;
    private List<PageItem> items;

    public WrapPagerIndicator(Context context) {
        super(context);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corners are always half the height here; MagicIndicator does that only until a round
        // radius is set, and this stub has no setter for one.
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (items == null || position >= items.size()) return;
        PageItem current = items.get(position);
        PageItem next = items.get(Math.min(position + 1, items.size() - 1));
        rect.left = current.contentLeft + (next.contentLeft - current.contentLeft) * positionOffset - horizontalPadding;
        rect.right = current.contentRight + (next.contentRight - current.contentRight) * positionOffset + horizontalPadding;
        rect.top = current.contentTop - verticalPadding;
        rect.bottom = current.contentBottom + verticalPadding;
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
