/*
 * Builds MagicIndicator tab strips on a CommonNavigator. Each setup method pairs a builder with a
 * ViewPager: a tab click calls setCurrentItem, and ViewPagerHelper.bind then sends page scroll and
 * selection back to the indicator. The create methods only pick colors, background and fill mode
 * for initLineNavigator. Its adapter makes one colored title per string plus a short rounded line
 * under the selected tab. initWrapNavigator instead draws a tinted fill behind the selected title.
 * Every call builds a new navigator and replaces the indicator's current one.
 */
package com.milara.bmfclubapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.widget.ColorFlipPagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import app.pager.IndicatorAdapter;
import app.pager.PageChangeListener;
import app.pager.PageIndicatorListener;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class TabIndicatorHelper {

    public interface TabClickListener {
        void onTabClick(int position);
    }

    /**
     * Clicks move the pager through the method reference, and bind makes pager movement update the
     * indicator.
     */
    public static void setupTabsWithPager(Context context, MagicIndicator magicIndicator, ViewPager viewPager, String[] items) {
        TabIndicatorHelper.createTabIndicator(context, magicIndicator, items, viewPager::setCurrentItem);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public static void setupTabsWhiteTitle(Context context, MagicIndicator magicIndicator, ViewPager viewPager, String[] items) {
        // Unselected titles are white at 0x99 alpha and the selected title is opaque white, over a
        // red line. The background is passed as a raw resource id.
        TabIndicatorHelper.initLineNavigator(context, magicIndicator, items, Color.parseColor("#99FFFFFF"),
                Color.parseColor("#FFFFFF"), Color.parseColor("#F33C46"), 2131099916,
                false, viewPager::setCurrentItem);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public static void setupTabsNoIcon(Context context, MagicIndicator magicIndicator, ViewPager viewPager, String[] items) {
        // Passes true for fillEvenly and 0 for the background, so tabs share the full width and
        // the indicator keeps its current background.
        TabIndicatorHelper.createTabIndicatorAdjusted(context, magicIndicator, items, viewPager::setCurrentItem);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public static void setupTabsDark(Context context, MagicIndicator magicIndicator, ViewPager viewPager, String[] items) {
        TabIndicatorHelper.createTabIndicatorRed(context, magicIndicator, items, viewPager::setCurrentItem);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public static void setupWrapTabs(Context context, MagicIndicator magicIndicator, ViewPager viewPager, String[] items) {
        TabIndicatorHelper.createWrapNavigator(context, magicIndicator, items, viewPager::setCurrentItem);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public static void createTabIndicator(Context context, MagicIndicator magicIndicator, String[] items, TabClickListener listener) {
        // Gray titles turn dark gray when selected, with a red line, tab_title_background and tabs
        // that scroll rather than stretch.
        TabIndicatorHelper.initLineNavigator(context, magicIndicator, items, Color.parseColor("#969696"),
                Color.parseColor("#333333"), Color.parseColor("#F33C46"), R.drawable.tab_title_background, false, listener);
    }

    public static void createTabIndicatorAdjusted(Context context, MagicIndicator magicIndicator, String[] items, TabClickListener listener) {
        TabIndicatorHelper.initLineNavigator(context, magicIndicator, items, Color.parseColor("#969696"),
                Color.parseColor("#333333"), Color.parseColor("#F33C46"), 0, true, listener);
    }

    public static void createTabIndicatorRed(Context context, MagicIndicator magicIndicator, String[] items, TabClickListener listener) {
        // Titles go from dark gray to the same red as the line.
        TabIndicatorHelper.initLineNavigator(context, magicIndicator, items, Color.parseColor("#333333"),
                Color.parseColor("#F33C46"), Color.parseColor("#F33C46"), R.drawable.tab_title_background, false, listener);
    }

    public static void initLineNavigator(Context context, MagicIndicator magicIndicator, String[] items, int normalColor, int selectedColor, int indicatorColor, int indicatorBackgroundResource, boolean fillEvenly, TabClickListener listener) {

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // CommonNavigator scrolls the selected tab to this fraction of the strip's width when tabs
        // overflow.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(fillEvenly);//是否铺满
        commonNavigator.setAdapter(new IndicatorAdapter() {

            // The clicked view is not used, and a null listener makes clicks do nothing.
            private void notifyTabClick(TabClickListener listener, int index, View v) {
                if (listener != null)
                    listener.onTabClick(index);
            }

            @Override
            public int getCount() {
                // items must be non-null here, unlike in initWrapNavigator, which returns 0 for
                // null.
                return items.length;
            }

            @Override
            public PageIndicatorListener createIndicator(Context context, final int index) {

                // index runs from 0 to getCount() minus 1, and each title gets 16 sp text and 12
                // dp padding on the left and right.
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setTextSize(16f);
                titleView.setText(items[index]);
                titleView.setPadding(DensityUtils.dp2px(context, 12), 0, DensityUtils.dp2px(context, 12), 0);
                titleView.setNormalColor(normalColor);
                titleView.setSelectedColor(selectedColor);
                titleView.setOnClickListener(v -> notifyTabClick(listener, index, v));

                return titleView;
            }

            @Override
            public PageChangeListener createPageListener(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY fixes the line at the 23 dp set below instead of the tab's width.
                // The start interpolator accelerates and the end interpolator decelerates, so
                // during a swipe the line's ends move at different rates.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 23.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(indicatorColor);

                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // A zero id skips this step, so the indicator keeps whatever background it already has.
        if (indicatorBackgroundResource != 0) {
            magicIndicator.setBackgroundResource(indicatorBackgroundResource);
        }
    }

    public static void createWrapNavigator(Context context, MagicIndicator magicIndicator, String[] items, TabClickListener listener) {
        // The fill is the selected red, passed with 0.15 to ColorUtils2.withAlpha.
        initWrapNavigator(context, magicIndicator, items, Color.parseColor("#65666A"),
                Color.parseColor("#F33C46"), ColorUtils2.withAlpha(Color.parseColor("#F33C46"), 0.15f), listener);
    }

    public static void initWrapNavigator(Context context, MagicIndicator magicIndicator, final String[] items,
                                          int normalColor, int selectedColor, int fillColor, TabClickListener listener) {

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode is always on here, so wrap tabs always split the width evenly.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new IndicatorAdapter() {

            private void notifyTabClick(TabClickListener listener, int index, View v) {
                if (listener != null)
                    listener.onTabClick(index);
            }

            @Override
            public int getCount() {
                // Null items give an empty strip instead of an exception.
                return items == null ? 0 : items.length;
            }

            @Override
            public PageIndicatorListener createIndicator(Context context, final int index) {

                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(items[index]);
                titleView.setNormalColor(normalColor);
                titleView.setSelectedColor(selectedColor);
                titleView.setOnClickListener(v -> notifyTabClick(listener, index, v));

                return titleView;
            }

            @Override
            public PageChangeListener createPageListener(Context context) {

                // The fill sits 4 dp above and below the title and 16 dp to each side.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(fillColor);
                indicator.setVerticalPadding(DensityUtils.dp2px(context, 4));
                indicator.setHorizontalPadding(DensityUtils.dp2px(context, 16));

                return indicator;
            }
        });

        // No background is set here, unlike initLineNavigator.
        magicIndicator.setNavigator(commonNavigator);
    }
}
