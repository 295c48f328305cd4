/*
 * Shows orchestra news in tabs: an all-groups list, a hot list, and one list per group. initData
 * asks the view model to load the groups and rebuilds the pager whenever the list arrives. The
 * selected page is kept in the view model's currentItem: swiping writes it, and changes to it move
 * the pager.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.SimpleFragmentPagerAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.OrchestraInfoBean;
import com.milara.bmfclubapp.dialog.OrchestraListBottomSheet;
import com.milara.bmfclubapp.utils.TabIndicatorHelper;
import com.milara.bmfclubapp.vm.OrchestraListViewModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrchestraNewsActivity extends BaseActivity<OrchestraListViewModel> {

    MagicIndicator magicIndicator;
    ViewPager viewPager;

    /**
     * Set only by onGroupsLoaded. setupTabs reads it, so it must be non-null when setupTabs runs.
     */
    List<OrchestraInfoBean> groups;

    private void onGroupsLoaded(List<OrchestraInfoBean> groups){
        this.groups = groups;
        setupTabs();
    }

    private void onCurrentItemChanged(Integer position){
        // The guard stops a loop: setCurrentItem fires onPageSelected, which writes currentItem
        // again and would call back here. The jump is not animated.
        if(position!=viewPager.getCurrentItem()){
            viewPager.setCurrentItem(position,false);
        }
    }

    private void setupTabs(){
        List<Fragment> fragments = new ArrayList<>();

        // The two fixed tabs come first, then one tab per group. With 3 groups the array has 5
        // slots, and the group titles fill indices 2 to 4.
        String[] tabTitles = new String[2 + groups.size()];
        //全部
        tabTitles[0] = "全部";
        //热点榜
        tabTitles[1] = "热点榜";
        fragments.add(OrchestraNewsListFragment.newInstance(0,0));
        fragments.add(new OrchestraHotNewsListFragment());

        int i  = 2;
        for (OrchestraInfoBean group:groups) {
            // Group tabs pass the group id with 0 as the second argument; the all tab passes 0 for
            // both.
            fragments.add(OrchestraNewsListFragment.newInstance(group.getGroupId(),0));
            tabTitles[i] = group.getGroupName();
            i++;
        }

        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(
                getSupportFragmentManager(),
                fragments
        );

        viewPager.setAdapter(pagerAdapter);
        TabIndicatorHelper.setupTabsDark(this,magicIndicator,viewPager,tabTitles);
    }

    @Override
    public OrchestraListViewModel createViewModel() {
        return new ViewModelProvider(this).get(OrchestraListViewModel.class);
    }

    @Override
    public void initData() {
        // Refresh is requested before observing; LiveData still delivers the latest list to the
        // new observer.
        viewModel.refresh();

        viewModel.listData().observe(this, this::onGroupsLoaded);

        viewModel.currentItem.observe(this, this::onCurrentItemChanged);
    }

    public void more(View view) {
        // Shows the group list bottom sheet under a fixed tag.
        OrchestraListBottomSheet more = new OrchestraListBottomSheet();
        more.show(
                getSupportFragmentManager(),
                "OrchestraListBottomSheet"
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_default, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The search and live items open their screens; any other item, such as the navigation
        // arrow, goes back.
        if (item.getItemId() == R.id.menu_search) {
            startActivity(new Intent(this, OrchestraNewsSearchActivity.class));
        }else if(item.getItemId() == R.id.menu_live){
            startActivity(new Intent(this, OrchestraLiveActivity.class));
        }else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.vp);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every page change, whether by swipe or by setCurrentItem, is written back to the
                // view model.
                viewModel.currentItem.setValue(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int getEmptyIconRes() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return 2131492935;
    }
}
