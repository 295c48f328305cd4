/*
 * Shows three tabbed sub-notice lists in a ViewPager, each a NoticeListFragment of type 2 for
 * categories 2, 3 and 4. The tabs are titled by the titles array and linked to the indicator
 * through TabIndicatorHelper. The pages are held by this fragment's child fragment manager.
 */
package com.milara.bmfclubapp.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.SimpleFragmentPagerAdapter;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.utils.TabIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NoticeListSubFragment extends BaseFragment {

    ViewPager viewPager;
    MagicIndicator magicIndicator;

    /**
     * The order must match the fragments added in initData: index 0 pairs with category 2, index 1
     * with 3, and index 2 with 4.
     */
    private final String[] titles = {"课程", "影院", "乐团快报"};

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NoticeListFragment.newInstance(2,2));
        fragments.add(NoticeListFragment.newInstance(2,3));
        fragments.add(NoticeListFragment.newInstance(2,4));
        // Uses this fragment's child manager, so these pages live inside this fragment.
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(
                getChildFragmentManager(),
                fragments
        );

        viewPager.setAdapter(adapter);
        TabIndicatorHelper.setupWrapTabs(context, magicIndicator, viewPager, titles);
    }

    @Override
    public void initView(View rootView) {
        magicIndicator = rootView.findViewById(2131297243);
        viewPager = rootView.findViewById(2131297476);
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_tab_cate;
    }
}
