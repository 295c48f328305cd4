/*
 * A pager tab title that changes its look only when a tab becomes selected or deselected. Both
 * scroll callbacks are empty, so no colour blending happens mid-swipe. Selection adds fake bold,
 * and deselection removes it.
 */
package com.milara.bmfclubapp.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 仅仅在左右滑动改变字体颜色(不需要动画)
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onIndicatorScrolledBy(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onIndicatorDeselected(int index, int totalCount) {
        super.onIndicatorDeselected(index, totalCount);
        // Fake bold thickens the glyph strokes through the paint, without needing a bold typeface.
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void onIndicatorScrolled(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onIndicatorSelected(int index, int totalCount) {
        super.onIndicatorSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
    }
}
