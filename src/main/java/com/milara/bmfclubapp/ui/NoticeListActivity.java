/*
 * Hosts two tabs, "活动消息" and "订阅消息", in a ViewPager with a MagicIndicator tab strip. Tab titles
 * and fragments match by index: a NoticeListFragment built with 1 and 0 first, then a
 * NoticeListSubFragment. No view model is used, so createViewModel returns null.
 */
package com.milara.bmfclubapp.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.SimpleFragmentPagerAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.utils.TabIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NoticeListActivity extends BaseActivity {
    ViewPager viewPager;
    MagicIndicator magicIndicator;

    private final String[] tabTitles = new String[]{"活动消息", "订阅消息"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void initView() {
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewPager);

        toolbar.setTitle("");
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NoticeListFragment.newInstance(1, 0));
        fragments.add(new NoticeListSubFragment());

        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // Runs after the adapter is set, so the indicator binds to a pager that already has its
        // pages.
        TabIndicatorHelper.setupTabsNoIcon(this, magicIndicator, viewPager, tabTitles);
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }
}
