/*
 * Shows the goods that a checked code can be redeemed for, as four tabbed pages. initData reads
 * the ExchangeCheckBean that ExchangeActivity passed under "args_data". It builds one
 * ExchangeGoodsFragment per title, numbered 1 to 4, and links the pager to the tab indicator using
 * the same titles. initData relies on the views that initView looked up.
 */
package com.milara.bmfclubapp.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.SimpleFragmentPagerAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.ExchangeCheckBean;
import com.milara.bmfclubapp.utils.TabIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExchangeGoodsActivity extends BaseActivity {

    /**
     * The order of these titles sets the goods type each page gets: the first title is type 1 and
     * the fourth is type 4.
     */
    private final String[] goodsTitles = new String[]{"音频", "视频", "活动", "奖学金"};

    MagicIndicator magicIndicator;
    ViewPager viewPager;

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public void initView() {
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        // There are four pages in all, so a limit of 4 keeps every page retained and switching
        // tabs does not rebuild their lists.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void initData() {
        ExchangeCheckBean checkBean = getIntent().getParcelableExtra("args_data");

        // Goods types start at 1, one page per title
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 1; i <= goodsTitles.length; i++) {
            // Every page receives the same check bean. The loop index becomes the page's goods
            // type.
            fragments.add(ExchangeGoodsFragment.newInstance(checkBean, i));
        }
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        TabIndicatorHelper.setupTabsWithPager(this, magicIndicator, viewPager, goodsTitles);

    }

    @Override
    public int getLayoutId() {
        return R.layout.exchange_goods_activity;
    }
}
