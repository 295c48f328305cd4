/*
 * Stand-in for MagicIndicator's CommonNavigator (not served by any registry): a horizontally
 * scrolling row of page titles with an indicator drawn under them, both built by the app's
 * IndicatorAdapter (MagicIndicator's CommonNavigatorAdapter, renamed in app.pager). Only the
 * members the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.pager.ContentIndicator;
import app.pager.IndicatorAdapter;
import app.pager.PageChangeListener;
import app.pager.PageIndicatorListener;
import app.pager.model.PageItem;

public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private final List<PageIndicatorListener> titles = new ArrayList<>();
    private final List<PageItem> items = new ArrayList<>();
    private PageChangeListener indicator;
    private float scrollPivotX = 0.5f;
    private boolean adjustMode;
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Where the selected title is kept across the width while scrolling (0 left .. 1 right). */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** true: the titles share the whole width by their page widths instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(IndicatorAdapter adapter) {
        Context context = getContext();
        content.removeAllViews();
        titleContainer.removeAllViews();
        titles.clear();
        indicator = adapter.createPageListener(context);
        content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            PageIndicatorListener title = adapter.createIndicator(context, i);
            titleContainer.addView((View) title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, adapter.getPageWidth(context, i))
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            titles.add(title);
        }
        onPageSelected(currentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null) return;
        items.clear();
        for (PageIndicatorListener title : titles) {
            View view = (View) title;
            PageItem item = new PageItem();
            item.left = view.getLeft();
            item.top = view.getTop();
            item.right = view.getRight();
            item.bottom = view.getBottom();
            boolean measurable = title instanceof ContentIndicator;
            item.contentLeft = measurable ? ((ContentIndicator) title).getContentLeft() : item.left;
            item.contentTop = measurable ? ((ContentIndicator) title).getContentTop() : item.top;
            item.contentRight = measurable ? ((ContentIndicator) title).getContentRight() : item.right;
            item.contentBottom = measurable ? ((ContentIndicator) title).getContentBottom() : item.bottom;
            items.add(item);
        }
        indicator.onItemsUpdated(items);
        onPageScrolled(currentIndex, 0f, 0);
    }

    /**
     * Titles here only hear selection and deselection. This stub never calls onIndicatorScrolled
     * or onIndicatorScrolledBy, while MagicIndicator's CommonNavigator calls the matching enter
     * and leave methods on its titles as the pager scrolls.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator == null) return;
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (position < items.size()) {
            PageItem current = items.get(position);
            PageItem next = items.get(Math.min(position + 1, items.size() - 1));
            float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
            // This stub centres the row on the scroll pivot at every scroll step. MagicIndicator's
            // CommonNavigator does this only when pivot scrolling is enabled, which it is not by
            // default.
            scrollView.scrollTo((int) (center - scrollView.getWidth() * scrollPivotX), 0);
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) {
                titles.get(i).onIndicatorSelected(i, titles.size());
            } else {
                titles.get(i).onIndicatorDeselected(i, titles.size());
            }
        }
        if (indicator != null) indicator.onPageSelected(position);
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }
}
