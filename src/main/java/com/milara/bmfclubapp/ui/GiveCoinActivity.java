/*
 * initData reads "user_info" from UserCache once, so the balance does not change while the screen
 * stays open. It then builds one GiveCoinDetailFragment per title. TabIndicatorHelper binds the
 * indicator to the pager using the same titles, so tabs and pages match by index. The two dialog
 * methods are public and take a View, which is the signature android:onClick in a layout requires.
 */
package com.milara.bmfclubapp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.SimpleFragmentPagerAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.dialog.GiveCoinDialogFragment;
import com.milara.bmfclubapp.dialog.GiveCoinTaskDialogFragment;
import com.milara.bmfclubapp.utils.TabIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import cache.UserCache;

/**
 * The scholarship (give coin): the balance, what it is and how to get it, and its records, one
 * page per inout type.
 */
public class GiveCoinActivity extends BaseActivity {

    /**
     * Index 0 is inout type 1 (income), index 1 type 2 (spending).
     */
    private final String[] inoutTitles = new String[]{"收入", "支出"};

    TextView coinText;
    MagicIndicator magicIndicator;
    ViewPager viewPager;

    @Override
    public BaseViewModel createViewModel() {
        // No view model: the data comes from UserCache and from the page fragments.
        return null;
    }

    @Override
    public void initView() {
        coinText = findViewById(R.id.tv_give_coin_num);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.vp_give_coin);
    }

    @Override
    public void initData() {
        UserInfoBean userInfo = UserCache.get("user_info", UserInfoBean.class);
        // Concatenating "" turns the number into text, because setText(int) would read it as a
        // resource id. With no stored user, the balance shows 0.
        coinText.setText((userInfo != null ? userInfo.getGiveCoin() : 0) + "");

        List<Fragment> fragments = new ArrayList<>();
        // Types start at 1. With the 2 titles, the pages get types 1 and 2, matching title indices
        // 0 and 1.
        for (int i = 1; i <= inoutTitles.length; i++) {
            fragments.add(GiveCoinDetailFragment.newInstance(i));
        }
        // Pages are added in the same order as inoutTitles, which the tab labels depend on.
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        TabIndicatorHelper.setupTabsWithPager(this, magicIndicator, viewPager, inoutTitles);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_give_coin;
    }

    public void giveCoinDialog(View view) {
        new GiveCoinDialogFragment().show(getSupportFragmentManager(), "GiveCoinDialogFragment");
    }

    public void giveCoinTaskDialog(View view) {
        new GiveCoinTaskDialogFragment().show(getSupportFragmentManager(), "GiveCoinTaskDialogFragment");
    }
}
