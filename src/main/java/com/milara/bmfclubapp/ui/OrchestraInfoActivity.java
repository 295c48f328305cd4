/*
 * Shows one orchestra group's page: a collapsing header with avatar, name and follow button, a
 * share menu, and two tabbed news lists. The toolbar's icon and title colours fade in as the
 * header collapses. The group id from the launching intent builds the view model, and initData
 * observes the group data and the follow flag. Each data emission stores the bean, pushes its
 * follow flag into isFollowed, fills the header and rebuilds the tabs. onResume asks the view
 * model to refresh, and the follow button calls follow on it.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.glide.GlideRequests;

import com.google.android.material.appbar.AppBarLayout;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.SimpleFragmentPagerAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.OrchestraInfoBean;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.utils.ColorUtils2;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.utils.TabIndicatorHelper;
import com.milara.bmfclubapp.vm.OrchestraInfoViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrchestraInfoActivity extends BaseActivity<OrchestraInfoViewModel>
        implements View.OnClickListener{

    ConstraintLayout constraintLayout;
    AppBarLayout appBarLayout;
    MagicIndicator magicIndicator;
    ViewPager viewPager;

    TextView groupNameView;
    TextView followButton;
    ImageView avatarView;

    /**
     * Null until the first data emission, so the share sheet receives null if it is opened before
     * the group has loaded.
     */
    OrchestraInfoBean groupInfo;
    private final String[] tabTitles = {"文章","直播"};

    /**
     * Runs for every value of the view model's isFollowed, including the one bindGroupInfo sets,
     * and is the only place the button's state and text change.
     */
    private void updateFollowState(Boolean isFollowed){
        followButton.setSelected(isFollowed);
        followButton.setText(isFollowed ? "已关注": "关注");
    }

    /**
     * Runs on each emission of data(), so the tabs and pager adapter are rebuilt every time group
     * data arrives.
     */
    private void bindGroupInfo(OrchestraInfoBean groupInfo){
        this.groupInfo = groupInfo;
        // An isFollow of 1 means followed; any other value shows the unfollowed state through the
        // isFollowed observer.
        viewModel.isFollowed.setValue(groupInfo.getIsFollow()==1);
        groupNameView.setText(groupInfo.getGroupName());
        //toolBar标题
        toolbar.setTitle(groupInfo.getGroupName());
        GlideRequests.withActivity(this).load(groupInfo.getGroupImg())
                .circleCrop()
                .placeholder(R.drawable.test_image)
                .into(avatarView);

        setupTabs(groupInfo);
    }

    private void adjustTopPadding(){
        // Pushes the content below the toolbar, whose bottom already includes the status bar
        // padding set in initToolbar.
        constraintLayout.setPadding(0,toolbar.getBottom(),0,0);
    }

    MenuItem shareMenuItem;
    /**
     * Maps the app bar offset to a collapse ratio from 0 when fully expanded to 1 when fully
     * collapsed. With a scroll range of 400px and an offset of -100, the ratio is 0.25. The icons
     * are then a quarter of the way from white to black, and the title is a quarter opaque.
     */
    private void onAppBarOffsetChanged(Drawable navigationIcon, AppBarLayout appBarLayout1, int i){
        float totalScrollRange = appBarLayout1.getTotalScrollRange();
        float percentage = Math.abs(i) / totalScrollRange;

        LogUtils.logInfo("appbar_offset:"+percentage);
        //同一修改icon颜色
        DrawableCompat.setTintList(
                navigationIcon,
                ColorStateList.valueOf(
                        ColorUtils2.blendColors(
                                Color.WHITE, Color.BLACK, percentage
                        )
                )
        );
        //同一修改标题颜色
        toolbar.setTitleTextColor(
                ColorUtils2.withAlpha(
                        Color.BLACK, percentage)
        );

        // The menu may not exist yet when the first offset arrives, so the share icon is tinted
        // only once it does. mutate keeps the tint off other users of the same drawable.
        if(shareMenuItem!=null){
            shareMenuItem.getIcon().mutate().setTint(
                    ColorUtils2.blendColors(
                            Color.WHITE, Color.BLACK, percentage
                    )
            );
        }

    }

    private void initToolbar(){

        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar. The content padding is posted because the toolbar's bottom is only known after
        // layout.
        toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(this),0,0);

        //获取toolbar高度
        toolbar.post(this::adjustTopPadding);

        // Wrapped and mutated so the tint applied on each offset change affects only this
        // toolbar's icon.
        @SuppressLint("RestrictedApi")
        Drawable navigationIcon = DrawableCompat.wrap(toolbar.getNavigationIcon()).mutate();
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, i) -> {
            onAppBarOffsetChanged(navigationIcon,appBarLayout1,i);
        });
    }

    private void setupTabs(OrchestraInfoBean itemData){
        List<Fragment> fragments = new ArrayList<>();
        // Both tabs use the same group id. The second argument is 1 for the first tab and 2 for
        // the second, matching tabTitles order.
        fragments.add(OrchestraNewsListFragment.newInstance(itemData.getGroupId(),1));
        fragments.add(OrchestraNewsListFragment.newInstance(itemData.getGroupId(),2));

        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(
                getSupportFragmentManager(),
                fragments
        );
        viewPager.setAdapter(pagerAdapter);

        TabIndicatorHelper.setupTabsWithPager(this,magicIndicator,viewPager,tabTitles);
    }

    @Override
    public OrchestraInfoViewModel createViewModel() {
        // A missing group_id extra gives 0.
        return new ViewModelProvider(
                this,
                new ViewModelIntFactory(getIntent().getIntExtra("group_id",0))
        ).get(OrchestraInfoViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.isFollowed.observe(this, this::updateFollowState);

        viewModel.data().
                observe(this,this::bindGroupInfo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.follow_button) {
            viewModel.follow();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        shareMenuItem = menu.findItem(R.id.menu_share);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The share item opens the bottom sheet with the current group bean; any other item, such
        // as the navigation arrow, goes back before the default handling runs.
        if(item.getItemId() == R.id.menu_share){
            //分享
            ShareBottomSheet bottomSheet = ShareBottomSheet.newInstance(8,groupInfo);
            bottomSheet.show(getSupportFragmentManager(),"ShareBottomSheet");
        }else {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the view model to reload each time the activity resumes, including the first time.
        viewModel.refresh();
    }

    @Override
    public void initView() {
        // The action bar is set before initToolbar, which reads the toolbar's navigation icon and
        // posts the padding adjustment.
        setSupportActionBar(toolbar);

        constraintLayout = findViewById(R.id.constraint_layout);
        appBarLayout = findViewById(R.id.app_bar_layout);

        initToolbar();
        groupNameView = findViewById(R.id.label_orchestra);
        followButton = findViewById(R.id.follow_button);
        followButton.setOnClickListener(this);
        avatarView = findViewById(R.id.avatar_view);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.vp);
    }

    @Override
    public int getEmptyIconRes() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orchestra_info;
    }
}
