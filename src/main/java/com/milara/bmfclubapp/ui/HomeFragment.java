/*
 * Builds the home screen from several view-model streams: a banner of focus items, a row of
 * navigation modules, module sections each with its own course list, a recommended course list and
 * a notice indicator. initData starts each load and registers an observer whose callback rebuilds
 * that part of the screen, so every new emission replaces what was shown. Taps on banners, modules
 * and courses go through CourseNavigator or start list activities. Pull-to-refresh asks the view
 * model to reload, and the refresh spinner is stopped when the notice flag arrives.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.CourseRecommendAdapter;
import com.milara.bmfclubapp.adapter.HomeModuleAdapter;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.FocusBean;
import com.milara.bmfclubapp.data.bean.ModuleBean;
import com.milara.bmfclubapp.data.bean.ModuleListBean;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.HomeViewModel;
import com.milara.bmfclubapp.widget.recycler.GridSpacesItemDecoration;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.indicator.CircleIndicator;

import cache.UserCache;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment<HomeViewModel> implements View.OnClickListener {
    //Views
    LinearLayout moduleContainer, navContainer;
    /**
     * This is a typed banner view. setupBanner casts it to the raw Banner type so that it accepts
     * the raw BannerAdapter.
     */
    Banner<FocusBean, BannerImageAdapter<FocusBean>> bannerView;
    RecyclerView courseRecycler;
    CardView newsCard;
    ImageButton noticeButton;
    /**
     * A small dot marking unread notices, shown or hidden from the view model's hasNotice flag.
     */
    View noticeDot;

    @Override
    public HomeViewModel createViewModel() {
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        observeBanner();
        observeModules();
        observeIndexMap();
        observeRecommend();
        observeNotice();
    }

    private void observeBanner() {
        // The banner is requested on every call, unlike modules and recommendations, which are
        // only fetched when no value is cached yet.
        viewModel.getBanner();

        viewModel.focusList.observe(this, this::setupBanner);
    }

    private void observeModules() {
        // A retained view model that already holds modules skips fetching. LiveData then
        // redelivers the cached value to the new observer, so the nav is rebuilt without
        // reloading.
        if (viewModel.moduleList.getValue() == null) {
            viewModel.getModule();
        }

        viewModel.moduleList.observe(this, this::buildNav);
    }

    private void observeIndexMap() {
        // Nothing here triggers a load; the module sections appear only when the view model
        // publishes indexMapData.
        viewModel.indexMapData.observe(this, this::buildModules);
    }

    private void observeRecommend() {
        if (viewModel.recommendList.getValue() == null) {
            viewModel.getRecommend();
        }

        viewModel.recommendList.observe(this, this::buildRecommend);
    }

    private void observeNotice() {
        viewModel.refreshNotice();

        viewModel.hasNotice.observe(this, this::updateNoticeDot);
    }

    @Override
    public void initView(View view) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        moduleContainer = view.findViewById(R.id.module_container);
        bannerView = view.findViewById(R.id.banner);
        navContainer = view.findViewById(R.id.nav_container);
        courseRecycler = view.findViewById(R.id.recommend_recycle);
        newsCard = view.findViewById(R.id.news);
        newsCard.setOnClickListener(this);
        noticeButton = view.findViewById(R.id.notice);
        noticeButton.setOnClickListener(this);
        noticeDot = view.findViewById(R.id.notice_dot);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshHome(refreshLayout);
        });
    }

    private void refreshHome(RefreshLayout refreshLayout) {
        viewModel.refresh();
    }

    private void setupBanner(List<FocusBean> focusBeanList) {
        BannerAdapter bannerAdapter = new HomeBannerAdapter(this, focusBeanList);
        // The click uses the position to read from the same list the adapter was built with; the
        // data argument is not used.
        bannerAdapter.setOnBannerListener((data, position) -> onBannerClick(focusBeanList, data, position));
        ((Banner) bannerView).setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(context));
    }

    private void onBannerClick(List<FocusBean> data, Object data1, int position) {
        FocusBean bannerItem = data.get(position);
        CourseNavigator.navigate(context, bannerItem.getLinkType(), bannerItem.getLinkUrl());
    }

    private void buildModules(Map<ModuleBean, List<CourseInfoBean>> resultMap) {
        int childCount = moduleContainer.getChildCount();

        // The first five children of moduleContainer are kept, and everything after them, meaning
        // the sections and spacer from the previous build, is removed. For example, with 12
        // children, removeViews(5, 7) drops indices 5 to 11.
        if (childCount > 5) {
            moduleContainer.removeViews(5, childCount - 5);
        }

        // Each module adds two children. The first is a header with the module's name and a more
        // button that opens that module's course list. The second is a RecyclerView of its
        // courses.
        for (Map.Entry<ModuleBean, List<CourseInfoBean>> entry : resultMap.entrySet()) {
            ModuleBean moduleBean = entry.getKey();
            View moduleHeader = View.inflate(context, R.layout.item_module_header, null);
            TextView nameView = moduleHeader.findViewById(R.id.module_name);
            TextView moreView = moduleHeader.findViewById(R.id.more);
            nameView.setText(moduleBean.getModuleName());
            moreView.setOnClickListener(v -> {
                openModuleList(moduleBean, v);
            });
            moduleContainer.addView(moduleHeader);

            List<CourseInfoBean> courseInfoBeanList = entry.getValue();
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setPadding(DensityUtils.dp2px(context, 16), 0, DensityUtils.dp2px(context, 16), 0);

            // A layout value of 1 gives a vertical list. Any other value is used as the
            // GridLayoutManager span count, which must be at least 1.
            if (moduleBean.getLayout() == 1) {
                CourseRecommendAdapter courseRecommendAdapter = new CourseRecommendAdapter(R.layout.item_module_list, courseInfoBeanList);
                courseRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                    onModuleCourseClick(courseRecommendAdapter, adapter, view, position);
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(courseRecommendAdapter);
                recyclerView.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(context, 16), 1));
            } else {
                CourseRecommendAdapter courseRecommendAdapter = new CourseRecommendAdapter(R.layout.item_module_grid, courseInfoBeanList);
                courseRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                    onModuleGridCourseClick(courseRecommendAdapter, adapter, view, position);
                });
                recyclerView.setLayoutManager(new GridLayoutManager(context, moduleBean.getLayout()));
                recyclerView.setAdapter(courseRecommendAdapter);
                // Two-column grids get 20dp for the second spacing argument and other column
                // counts get 8dp; the first argument is 16dp in both cases.
                recyclerView.addItemDecoration(new GridSpacesItemDecoration(
                        DensityUtils.dp2px(context, 16),
                        moduleBean.getLayout() == 2 ? DensityUtils.dp2px(context, 20) : DensityUtils.dp2px(context, 8),
                        moduleBean.getLayout()));
            }
            moduleContainer.addView(recyclerView);
        }

        // Spacer after the last module
        moduleContainer.addView(new View(context), 0, DensityUtils.dp2px(context, 74));
    }

    /**
     * Grid clicks and list clicks both open the course at the tapped position in the adapter's
     * data.
     */
    private void onModuleGridCourseClick(CourseRecommendAdapter courseRecommendAdapter, BaseQuickAdapter adapter, View view, int position) {
        openCourse(courseRecommendAdapter.getItem(position));
    }

    private void onModuleCourseClick(CourseRecommendAdapter courseRecommendAdapter, BaseQuickAdapter adapter, View view, int position) {
        openCourse(courseRecommendAdapter.getItem(position));
    }

    private void openModuleList(ModuleBean moduleBean, View v) {
        startActivity(new Intent(context, CourseListActivity.class)
                .putExtra("module_name", moduleBean.getModuleName())
                .putExtra("module_id", moduleBean.getModuleId()));
    }

    private void buildNav(ModuleListBean moduleListBean) {
        List<ModuleBean> navList = moduleListBean.getNavList();
        // Old nav views are cleared first so that a new emission does not append to the previous
        // row.
        navContainer.removeAllViews();

        // Up to five items are laid out directly. More than five go into a horizontally scrolling
        // RecyclerView with 24dp spacing.
        if (navList.size() <= 5) {
            for (int i = 0; i < navList.size(); i++) {
                ModuleBean moduleBean = navList.get(i);
                View navView = View.inflate(context, R.layout.item_home_module, null);
                navView.setOnClickListener(v -> {
                    onNavClick(moduleBean, v);
                });
                ImageView iconView = navView.findViewById(R.id.icon);
                TextView textView = navView.findViewById(R.id.name);

                Glide.with(context).load(moduleBean.getIconImg())
                        .placeholder(R.mipmap.member_logo).into(iconView);
                textView.setText(moduleBean.getModuleName());
                navContainer.addView(navView);

                // A weight-1 spacer of zero size goes between each pair of items, never after the
                // last, so the items spread evenly. For example, three items give item, spacer,
                // item, spacer, item.
                if (i < navList.size() - 1) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            0, 0, 1);

                    View space = new View(context);
                    navContainer.addView(space, lp);
                }
            }

        } else {
            HomeModuleAdapter navAdapter = new HomeModuleAdapter(navList);
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(context, 24), 0));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(navAdapter);
            navAdapter.setOnItemClickListener((adapter, view, position) -> {
                onNavListItemClick(navList, adapter, view, position);
            });
            navContainer.addView(recyclerView);
        }
    }

    private void onNavListItemClick(List<ModuleBean> navList, BaseQuickAdapter adapter, View view, int position) {
        // The position indexes navList, the same list the adapter was built from.
        openModuleSubject(navList.get(position));
    }

    private void openModuleSubject(ModuleBean moduleBean) {
        CourseNavigator.openSubject(context, moduleBean.getSubjectType(), moduleBean.getModuleId(), moduleBean.getModuleName());
    }

    private void onNavClick(ModuleBean moduleBean, View v) {
        openModuleSubject(moduleBean);
    }

    private void buildRecommend(List<CourseInfoBean> recommendList) {
        // The decoration is added only once, because the RecyclerView outlives each adapter and
        // repeated emissions would otherwise stack the spacing.
        if (courseRecycler.getItemDecorationCount() == 0) {
            courseRecycler.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(context, 9),
                    0, DensityUtils.dp2px(context, 16)));
        }

        // A new adapter is set for each emission, replacing the previous list.
        CourseRecommendAdapter recommendAdapter = new CourseRecommendAdapter(R.layout.item_course_recommend, recommendList);
        courseRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            onRecommendClick(recommendList, adapter, view, position);
        });
    }

    private void onRecommendClick(List<CourseInfoBean> data, BaseQuickAdapter adapter, View view, int position) {
        openCourse(data.get(position));
    }

    private void openCourse(CourseInfoBean courseInfoBean) {
        // Only an isPack value of 1 is passed as true.
        CourseNavigator.navigate(context, courseInfoBean.getCourseType(), courseInfoBean.getCourseId(), courseInfoBean.getIsPack() == 1);
    }

    private void updateNoticeDot(Boolean hasNotice) {
        noticeDot.setVisibility(hasNotice ? View.VISIBLE : View.GONE);
        // Pull-to-refresh ends here. The spinner is finished whenever a notice flag is observed,
        // including the initial one and the false value set in onClick.
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.news) {
            startActivity(new Intent(context, NewsListActivity.class));

        } else if (v.getId() == R.id.notice) {
            // A user id of 0 is treated as signed out. In that case the notice list is not opened
            // and a sign-in toast is shown.
            if (UserCache.getUserId() == 0) {
                ToastUtils.show(context, "请先登录");
                return;
            }

            startActivity(new Intent(context, NoticeListActivity.class));

            // Clearing the flag hides the dot through the hasNotice observer once the notice list
            // is opened.
            viewModel.hasNotice.setValue(false);
        }
    }


}
