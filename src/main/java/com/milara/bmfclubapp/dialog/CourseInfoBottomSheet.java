/*
 * Bottom dialog at 90% of screen height showing the course held by CourseCollectManager in two
 * tabs: a web description and a related-course list. initView finds the indicator and pager.
 * initData observes the current course, and bindTabs builds a new pager adapter and tab indicator
 * for each non-null value it receives.
 */
package com.milara.bmfclubapp.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.SimpleFragmentPagerAdapter;
import com.milara.bmfclubapp.base.BaseDialogFragment;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.ui.InfoWebFragment;
import com.milara.bmfclubapp.ui.LinkCourseFragment;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.TabIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import playback.CourseCollectManager;

public class CourseInfoBottomSheet extends BaseDialogFragment {

    /**
     * The order matches the fragments added in bindTabs: description first, related courses
     * second.
     */
    private final String[] tabTitles = new String[]{"简介", "相关"};
    MagicIndicator indicator;
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_course_info;
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogBottomWindowAnim;
    }

    @Override
    public int getDialogHeight() {
        return (int) (DensityUtils.getScreenHeight(requireContext()) * 0.9);
    }

    private void bindTabs(CourseInfoBean data) {
        // A null course leaves the current tabs untouched.
        if (data == null) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(InfoWebFragment.newInstance(data.getDescription()));
        fragments.add(LinkCourseFragment.newInstance(data.getRelateCourseList()));
        // The child fragment manager ties the pages to this dialog's lifecycle rather than the
        // activity's.
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments));
        TabIndicatorHelper.setupTabsWithPager(requireContext(), indicator, viewPager, tabTitles);

    }

    @Override
    public void initData() {
        CourseCollectManager.getInstance().getCurrentCourse().observe(this, this::bindTabs);
    }

    @Override
    public void initView(View view) {
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.view_pager);
        // A limit of 2 covers both pages, so neither page is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(2);

    }
}
