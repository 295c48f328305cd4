/*
 * Checks under Robolectric that the tab strip TabIndicatorHelper builds into a MagicIndicator is
 * wired to a ViewPager. The test lays a three-page pager under the indicator in a real activity
 * and taps the label of the second tab. It then expects the pager to be on page 1, the tapped
 * label in one colour and the first label in the other. findText reaches the tab labels by their
 * text, since the test holds no references to the views the helper creates.
 */
package com.milara.bmfclubapp.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabIndicatorHelperTest {

    @Test
    public void tappingATabTurnsThePagerToItsPageAndSelectsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // A minimal adapter: each page is a blank View that serves as its own key, so
        // isViewFromObject compares by identity and destroyItem can cast the key back to a View.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        MagicIndicator indicator = new MagicIndicator(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT, so the indicator spans the width at a fixed 120 px height, and the
        // pager fills the rest below it.
        root.addView(indicator, new LinearLayout.LayoutParams(-1, 120));
        root.addView(pager, new LinearLayout.LayoutParams(-1, -1));
        activity.setContentView(root);
        TabIndicatorHelper.setupTabsWithPager(activity, indicator, pager, new String[]{"课程", "专辑", "视频"});
        // Runs any work the setup posted to the main looper, so the tabs exist before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();

        // The second of the three titles, so a click on it should select index 1.
        TextView tab = findText(indicator, "专辑");
        tab.performClick();
        // Lets the page change and any colour updates posted by the click run before the asserts
        // read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#333333"), tab.getCurrentTextColor());
        assertEquals(Color.parseColor("#969696"), findText(indicator, "课程").getCurrentTextColor());
    }

    /**
     * Depth-first search that returns the first TextView whose text matches, or null when none
     * does. contentEquals compares characters, so styled text matches as well.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
