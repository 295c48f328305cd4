/*
 * Shows a course album detail page: cover, titles, purchase price, collect toggle, an HTML intro
 * in a web view, the courses the album contains and related recommendations. initData subscribes
 * to the view model's course data, collect flag, buy load state and paid order id, and each
 * emission updates its own part of the page. A change of the cached user info reloads the course.
 * The three tabs and the scroll position follow each other: tapping a tab scrolls to its section,
 * and scrolling reselects the tab whose anchor passed the middle of the view. The last loaded
 * course is kept in courseInfo for the more and share actions.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.just.agentweb.AgentWebView;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.AlbumContentAdapter;
import com.milara.bmfclubapp.adapter.AlbumLinkAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.dialog.CourseBuyBottomSheet;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.utils.TabIndicatorHelper;
import com.milara.bmfclubapp.vm.CourseInfoViewModel;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;
import com.milara.bmfclubapp.widget.recycler.GridSpacesItemDecoration;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.glide.GlideRequests;

public class AlbumActivity extends BaseActivity<CourseInfoViewModel> implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    NestedScrollView scrollView;
    AppBarLayout appBarLayout;

    AgentWebView webView;
    ImageView ivCover;
    TextView tvModuleName;
    TextView tvCourseTitle;
    TextView tvCourseSubTitle;
    TextView tvCollect;

    LinearLayout layoutContentTitle;
    RecyclerView rvContent;
    TextView tvRelatedTitle;
    RecyclerView rvLink;

    // 价格信息
    TextView tvOriginalPrice;
    TextView tvBuy;
    TextView tvDeductPrice;
    LinearLayout layoutPrice;
    LinearLayout layoutBuy;
    TextView tvMore;
    MagicIndicator indicator;

    /**
     * Order matters: indexes 0, 1 and 2 are the positions onTabSelected and onScrollChange use for
     * the intro, album content and related sections.
     */
    private final String[] tabTitles = {"简介", "专辑内容", "相关推荐"};
    // 课程详情信息
    private CourseInfoBean courseInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    public void setupStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        scrollView = findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(this);
        ivCover = findViewById(R.id.iv_cover);
        tvMore = findViewById(R.id.tv_more);
        tvMore.setOnClickListener(this);

        rvContent = findViewById(R.id.rv_content);
        rvContent.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(this, 16), LinearLayout.VERTICAL));
        rvLink = findViewById(R.id.rv_link);
        rvLink.addItemDecoration(new GridSpacesItemDecoration(DensityUtils.dp2px(this, 16), DensityUtils.dp2px(this, 24), 2));

        tvModuleName = findViewById(R.id.tv_module_name);
        tvCourseTitle = findViewById(R.id.tv_course_title);
        tvCourseSubTitle = findViewById(R.id.tv_course_sub_title);
        tvCollect = findViewById(R.id.tv_collect);
        tvCollect.setOnClickListener(this);
        indicator = findViewById(R.id.indicator);

        tvOriginalPrice = findViewById(R.id.tv_original_price);
        tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 删除线

        layoutPrice = findViewById(R.id.layout_price);
        tvDeductPrice = findViewById(R.id.tv_deduct_price);
        tvBuy = findViewById(R.id.tv_buy);
        LinearLayout layoutBottom = findViewById(R.id.layout_bottom);
        layoutBuy = findViewById(R.id.layout_buy);
        layoutBuy.setOnClickListener(this);
        TextView tvShare = findViewById(R.id.tv_share);
        tvShare.setOnClickListener(this);
        appBarLayout = findViewById(R.id.app_bar_layout);
        layoutContentTitle = findViewById(R.id.layout_content_title);
        tvRelatedTitle = findViewById(R.id.tv_related_title);

        TabIndicatorHelper.createTabIndicator(this, indicator, tabTitles, position -> onTabSelected(position));
    }

    @Override
    public CourseInfoViewModel createViewModel() {
        // A missing "course_id" extra falls back to 0, and that value is handed to the factory.
        int Id = getIntent().getIntExtra("course_id", 0);
        return new ViewModelProvider(this, new ViewModelIntFactory(Id)).get(CourseInfoViewModel.class);
    }

    @Override
    public void initData() {
        // 1. 监听用户信息变化，刷新数据
        cache.UserCache.observe("user_info", UserInfoBean.class, this, userInfoBean -> onUserInfoChanged(userInfoBean));

        // 2. 首次加载数据
        viewModel.refresh();

        // These observers are bound to this activity's lifecycle. The collect flag is first set
        // from bindCourseInfo through seCollectState, then changed by collect(), and every value
        // is drawn by updateCollectState.
        viewModel.isCollected.observe(this, isCollect -> updateCollectState(isCollect));
        viewModel.data().observe(this, courseInfoBean -> bindCourseInfo(courseInfoBean));
        viewModel.loadState().observe(this, loadStateData -> handleLoadState(loadStateData));
        viewModel.orderId.observe(this, orderId -> onOrderPaid(orderId));
    }

    private void onOrderPaid(Integer orderId) {
        // Any emitted order id opens the pay result page with the course-pay type and code 0. The
        // id value itself is not forwarded.
        startActivity(new Intent(this, PayResultActivity.class)
                .putExtra("args_pay_type", "course_pay")
                .putExtra("args_pay_code", 0));
    }

    private void onUserInfoChanged(UserInfoBean userInfoBean) {
        // 1. 用户登录信息更新
        // 2. 获取最新的课程息显示
        viewModel.refresh();
    }

    private void onTabSelected(int position) {
        // The indicator moves first. Then the app bar collapses and the scroll view jumps to the
        // section anchor's top inside the scroll content. Position 0 uses fullScroll up instead of
        // an offset. Positions outside 0 to 2 only move the indicator.
        setIndicatorSelected(position);
        appBarLayout.setExpanded(false);
        if (position == 0) {
            scrollView.fullScroll(View.FOCUS_UP);
        } else if (position == 1) {
            scrollView.scrollTo(0, layoutContentTitle.getTop());
        } else if (position == 2) {
            scrollView.scrollTo(0, tvRelatedTitle.getTop());
        }
    }

    /** 加载状态处理 */
    private void handleLoadState(LoadStateData loadStateData) {
        // Only load states for the buy request are acted on; states with any other key are ignored
        // here. LOADING shows the progress dialog. SUCCEED and ERROR both dismiss it, and ERROR
        // also toasts the message.
        if (loadStateData.getKey() == CourseInfoViewModel.KEY_BUY) {
            switch (loadStateData.getState()) {
                case SUCCEED:
                    dismissProgressDialog();
                    break;
                case ERROR:
                    dismissProgressDialog();
                    ToastUtils.show(AlbumActivity.this, loadStateData.getMsg());
                    break;
                case LOADING:
                    showProgressDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /** 接口返回数据 处理 */
    private void bindCourseInfo(CourseInfoBean courseInfoBean) {
        // 0. 数据缓存
        this.courseInfo = courseInfoBean;

        // 1. 价格信息
        updatePriceLayout(courseInfoBean);

        // 2. 收藏信息
        viewModel.seCollectState(courseInfoBean.getIsCollect() == 1);

        // 3. 课程信息
        GlideRequests.withActivity(this)
                .load(courseInfoBean.getCoverImgUrl())
                .into(ivCover);

        tvModuleName.setText(courseInfoBean.getModuleName());
        tvCourseTitle.setText(courseInfoBean.getCourseTitle());
        tvCourseSubTitle.setText(courseInfoBean.getCourseTitleSub());
        // The more link is hidden when the album has no course list or four or fewer courses. With
        // five courses it stays as the layout defines it.
        if (courseInfoBean.getPackCourseList() == null || courseInfoBean.getPackCourseList().size() <= 4) {
            tvMore.setVisibility(View.GONE);
        }

        // 4. 数据绑定
        AlbumContentAdapter contentAdapter = new AlbumContentAdapter(courseInfoBean.getPackCourseList(), false);
        // Clicks resolve the course from contentAdapter itself, not from the generic adapter
        // argument. Adapters are rebuilt on every bind, so a reload replaces both the lists and
        // their listeners.
        contentAdapter.setOnItemClickListener((adapter, view, position) -> onContentItemClick(contentAdapter, adapter, view, position));
        rvContent.setAdapter(contentAdapter);

        // 5. 相关推荐
        AlbumLinkAdapter linkAdapter = new AlbumLinkAdapter(courseInfoBean.getRelateCourseList());
        // Built in code as the empty view for recommendations. setPadding takes pixels, so the 200
        // above and below the centered text is raw pixels, not dp.
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 200, 0, 200);
        textView.setText("暂无推荐内容~");
        linkAdapter.setEmptyView(textView);
        linkAdapter.setOnItemClickListener((adapter, view, position) -> onLinkItemClick(linkAdapter, adapter, view, position));
        rvLink.setAdapter(linkAdapter);

        // 6. html 加载
        String html = "<table width=100% height=100%><tr><td><center><span style=\"font-size:16px;color:gray;\">暂无简介</span></font></center></td></tr></table>";
        // Only a non-empty description replaces the placeholder table. Whichever HTML is chosen is
        // then padded by HtmlUtils with 8.
        if (courseInfoBean.getDescription() != null && !TextUtils.isEmpty(courseInfoBean.getDescription())) {
            html = HtmlUtils.formatContent(courseInfoBean.getDescription());
        }
        String asContent = HtmlUtils.addPadding(html, 8);
        // Loads the markup as inline UTF-8 HTML with an empty base URL and an empty history URL.
        webView.loadDataWithBaseURL("", asContent, "text/html", "UTF-8", "");
    }

    @Override
    public void onClick(View v) {
        // The buy sheet opens even before data arrives, while share waits for courseInfo. The more
        // action passes courseInfo as it stands, possibly null. AlbumContentListActivity returns
        // early on a null extra and leaves its list empty.
        int i = v.getId();
        if (i == R.id.tv_collect) {
            viewModel.collect();
        } else if (i == R.id.layout_buy) {
            new CourseBuyBottomSheet().show(getSupportFragmentManager(), "CourseBuyBottomSheet");
        } else if (i == R.id.tv_more) {
            startActivity(new Intent(this, AlbumContentListActivity.class).putExtra("args_data", courseInfo));
        } else if (i == R.id.tv_share) {
            if (courseInfo == null) {
                ToastUtils.show(this, "数据加载中~");
                return;
            }
            ShareBottomSheet.newInstance(1, courseInfo).show(getSupportFragmentManager(), "ShareBottomSheet");
        }
    }

    @Override
    public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Changes that don't alter the vertical offset are skipped, since only scrollY selects a
        // tab.
        if (scrollY == oldScrollY) {
            return;
        }
        // 1. 获取 scroll view 的可视高度及各锚点的 top 坐标
        float heightVisibleScrollAll = v.getMeasuredHeight();
        float top1 = layoutContentTitle.getTop();
        float top2 = tvRelatedTitle.getTop();

        // 2. 判断 中点 是否越过某个锚点，越过中间点就要更改 indicator
        float halfOfHeight = heightVisibleScrollAll / 2f;
        // Example: a visible height of 1000 gives a half of 500. With top1 1200, top2 2000 and
        // scrollY 800, 1200-800=400 is within 500, but 2000-800=1200 is not, so tab 1 is selected.
        // At scrollY 0 the intro tab is always chosen.
        if (scrollY != 0 && (top1 - scrollY <= halfOfHeight)) {
            // content 的 ABSY = top1 - scrollY

            // 切换 Indicator
            if (top2 - scrollY <= halfOfHeight) {
                setIndicatorSelected(2);
            } else {
                setIndicatorSelected(1);
            }
        } else {
            setIndicatorSelected(0);
        }
    }

    // 同步指示器的选中位置
    private void setIndicatorSelected(int position) {
        // Feeds the indicator the callbacks a pager would send: an idle scroll state, a
        // zero-offset scroll at the position, and then the selection, so it settles on that tab.
        indicator.onPageScrollStateChanged(0);
        indicator.onPageScrolled(position, 0f, 0);
        indicator.onPageSelected(position);
        indicator.onPageScrollStateChanged(0);
        indicator.onPageScrolled(position, 0f, 0);
        indicator.onPageSelected(position);
    }

    /** 更新 收藏 信息 */
    private void updateCollectState(boolean isCollecting) {
        // The label and the top drawable change together. The drawable goes in the relative top
        // slot, and the start, end and bottom slots stay empty.
        if (isCollecting) {
            tvCollect.setText("已收藏");
            tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_collect_solid, 0, 0);
        } else {
            tvCollect.setText("收藏");
            tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_collect_disable, 0, 0);
        }
    }

    // 更新 price 显示效果
    @SuppressLint("SetTextI18n")
    private void updatePriceLayout(CourseInfoBean courseInfoBean) {
        // Precedence: a bought course (buyFlag 1) hides the buy bar. Otherwise a price above 0
        // shows the bar, and a price of 0 or less hides it. Inside the bar, isDeduct 1 shows the
        // struck-through original price and the reduced price; any other value shows a single buy
        // label.
        if (courseInfoBean == null) {
            return;
        }
        if (courseInfoBean.getBuyFlag() == 1) {
            // 已购买，就不要显示了
            layoutBuy.setVisibility(View.GONE);
        } else {
            // 未购买就要显示购买 layout
            if (courseInfoBean.getPrice() > 0) {
                layoutBuy.setVisibility(View.VISIBLE);
                // price > 0，表示能购买
                if (courseInfoBean.getIsDeduct() == 1) {
                    // 是否可以抵扣 = true，显示抵扣后的价格
                    layoutPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvBuy.setVisibility(View.GONE);
                    // The subtraction runs before the string concatenation, so a price of 100 with
                    // deductCount 30 shows 70.
                    tvDeductPrice.setText(courseInfoBean.getPrice() - courseInfoBean.getDeductCount() + "");
                    tvOriginalPrice.setText("原价" + courseInfoBean.getPrice() + "元");
                } else {
                    // 不能抵扣，属于普通的 课程
                    layoutPrice.setVisibility(View.GONE);
                    tvOriginalPrice.setVisibility(View.GONE);
                    tvBuy.setVisibility(View.VISIBLE);
                    tvBuy.setText("购买 " + courseInfoBean.getPrice() + "元");
                }
            } else {
                // 价格 <= 0，表示不能购买
                layoutBuy.setVisibility(View.GONE);
            }
        }
    }

    // ------------------------------------------ call back -------------------------------------------
    private void onContentItemClick(AlbumContentAdapter contentAdapter, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The generic adapter and view arguments are unused; the item comes from the typed
        // contentAdapter at the clicked position.
        CourseInfoBean item = contentAdapter.getItem(position);
        openCourse(item);
    }

    private void onLinkItemClick(AlbumLinkAdapter linkAdapter, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        CourseInfoBean item = linkAdapter.getItem(position);
        openCourse(item);
    }

    private void openCourse(CourseInfoBean item) {
        // Shared by both list click handlers. The target is chosen from the item's course type and
        // id, with isPack 1 passed as true.
        CourseNavigator.navigate(this, item.getCourseType(), item.getCourseId(), item.getIsPack() == 1);
    }
}
