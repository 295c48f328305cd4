/*
 * Shows one activity's detail page and starts its booking. The view model is built from the
 * "activity_id" extra and reloads on every resume. It feeds bindActivity, which stores the bean
 * and fills the cover, title, category, price, time, place, HTML description and guest list; until
 * then the button handlers do nothing or show a toast. The order button runs a chain of checks,
 * using the last location fix, before goToBooking picks seat selection or the buy sheet. The buy
 * request's load state drives the progress dialog, and its order id opens the payment result
 * screen. Three tabs and the scroll position are kept in step in both directions.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.just.agentweb.AgentWebView;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.GuestListAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.data.bean.CateBean;
import com.milara.bmfclubapp.data.bean.PlaceInfoBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.dialog.ActivityBuyBottomSheet;
import com.milara.bmfclubapp.dialog.CustomDialogFragment;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.dialog.SimpleListBottomSheet;
import com.milara.bmfclubapp.ui.mobile.MobileBindActivity;
import com.milara.bmfclubapp.ui.seat.SeatSelectionActivity;
import com.milara.bmfclubapp.utils.ColorUtils2;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.ImageLoader;
import com.milara.bmfclubapp.utils.LocationUtils;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.utils.MapAppUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.utils.TabIndicatorHelper;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.ActivityInfoViewModel;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;
import com.milara.bmfclubapp.widget.OrdainButton;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;

import cache.UserCache;

import app.glide.GlideRequests;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Acts as click listener for the map, order and share buttons and as scroll listener that keeps
 * the tab indicator matched to the visible section.
 */
public class ActivityInfoActivity extends BaseActivity<ActivityInfoViewModel>
        implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    ConstraintLayout rootLayout;
    AppBarLayout appBarLayout;
    ImageView coverImage;
    TextView titleText;
    TextView cateText;
    TextView priceText;
    TextView priceTag;
    TextView timeText;
    MagicIndicator tabIndicator;
    TextView placeNameText;
    TextView placeAddressText;
    TextView mapButton;
    OrdainButton orderButton;
    TextView shareButton;
    AgentWebView webView;
    NestedScrollView scrollView;
    TextView guestTabTitle;
    TextView noticeTabTitle;
    RecyclerView guestRecycler;

    /**
     * Tab order fixes the indices used in onTabSelected and onScrollChange: 0 is the detail web
     * view, 1 the guest section, 2 the notice section.
     */
    private final String[] tabTitles = new String[]{"详情", "嘉宾", "须知"};
    private GuestListAdapter guestAdapter;

    /**
     * Null until the first data arrives in bindActivity; the click handlers check it before use.
     */
    private ActivityBean activityBean;
    /**
     * Last fix delivered by LocationUtils; while it is null the order button skips the distance
     * check.
     */
    private Location location;

    @Override
    public ActivityInfoViewModel createViewModel() {
        // A missing extra gives id 0; the factory hands the id to ActivityInfoViewModel.
        int actId = getIntent().getIntExtra("activity_id", 0);
        return new ViewModelProvider(this, new ViewModelIntFactory(actId)).get(ActivityInfoViewModel.class);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Three streams are observed: activity data fills the page, buy load states drive the
        // progress dialog, and a new order id opens the payment result.
        viewModel.data().observe(this, this::bindActivity);
        viewModel.loadState().observe(this, this::handleLoadState);
        viewModel.orderId.observe(this, this::handleOrderResult);
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.root_layout);
        appBarLayout = findViewById(R.id.app_bar_layout);
        // initToolbar uses appBarLayout, so it must run after that lookup.
        initToolbar();
        coverImage = findViewById(R.id.cover_image);
        titleText = findViewById(R.id.title_text);
        cateText = findViewById(R.id.cate_text);
        priceText = findViewById(R.id.price_text);
        priceTag = findViewById(R.id.price_tag);
        timeText = findViewById(R.id.time_text);
        placeNameText = findViewById(R.id.place_name_text);
        placeAddressText = findViewById(R.id.place_address_text);
        mapButton = findViewById(R.id.map_button);
        mapButton.setOnClickListener(this);
        orderButton = findViewById(R.id.order_button);
        orderButton.setOnClickListener(this);
        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);
        tabIndicator = findViewById(R.id.tab_indicator);
        webView = findViewById(R.id.web_view);
        scrollView = findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(this);
        guestTabTitle = findViewById(R.id.guest_tab_title);
        guestRecycler = findViewById(R.id.guest_recycler);
        guestRecycler.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(this, 16), 1));
        guestAdapter = new GuestListAdapter();
        TextView emptyView = new TextView(this);
        emptyView.setPadding(0, DensityUtils.dp2px(this, 60), 0, DensityUtils.dp2px(this, 60));
        emptyView.setText("暂无活动嘉宾～");
        emptyView.setGravity(Gravity.CENTER);
        // This padded, centered text is what the adapter shows while it holds no guests.
        guestAdapter.setEmptyView(emptyView);
        guestRecycler.setAdapter(guestAdapter);
        noticeTabTitle = findViewById(R.id.notice_tab_title);

        // Tab taps go to onTabSelected, which collapses the app bar and scrolls to the matching
        // section.
        TabIndicatorHelper.createTabIndicator(this, tabIndicator, tabTitles, this::onTabSelected);
    }

    @Override
    public void setupStatusBar() {
        super.setupStatusBar();
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_button) {
            // Ignored until activity data has loaded.
            if (activityBean == null) return;
            // A cached user info is required first (otherwise WeChatLoginActivity), then a mobile
            // number (otherwise MobileBindActivity with "nav_back_is_back"), and only then is the
            // distance checked.
            UserInfoBean info = UserCache.get("user_info", UserInfoBean.class);
            if (info == null) {
                startActivity(new Intent(this, WeChatLoginActivity.class));
            } else if (TextUtils.isEmpty(info.getMobile())) {
                Intent intent = new Intent(this, MobileBindActivity.class);
                intent.putExtra("nav_back_is_back", true);
                startActivity(intent);
            } else {
                // Without a location fix or both place coordinates, the distance check is skipped
                // and booking starts directly.
                if (location == null ||
                        activityBean.getPlaceInfo() == null ||
                        TextUtils.isEmpty(activityBean.getPlaceInfo().getLat()) ||
                        TextUtils.isEmpty(activityBean.getPlaceInfo().getLon())) {
                    goToBooking();
                } else {
                    float distance = MapAppUtils.getDistance(location.getLatitude() + "",
                            location.getLongitude() + "", activityBean.getPlaceInfo().getLat(),
                            activityBean.getPlaceInfo().getLon());
                    // A distance of 50000 or more, as returned by getDistance, first asks for
                    // confirmation; the dialog's positive button continues to booking.
                    if (distance >= 50000f) {
                        new CustomDialogFragment.Builder()
                                .setMessage("您与活动地点相距较远，是否确认预定？")
                                .setTitle("提示")
                                .setPositiveText("继续预定")
                                .setPositiveListener(this::onFarLocationConfirm)
                                .build()
                                .show(getSupportFragmentManager(), "LocationDialog");
                    } else {
                        goToBooking();
                    }
                }
            }
        } else if (v.getId() == R.id.share_button) {
            if (activityBean == null) {
                ToastUtils.show(this, "数据加载中~");
            } else {
                ShareBottomSheet.newInstance(2, activityBean)
                        .show(getSupportFragmentManager(), "ShareBottomSheet");
            }
        } else if (v.getId() == R.id.map_button) {
            if (activityBean == null) {
                ToastUtils.show(this, "请等待数据加载完成");
                return;
            }
            PlaceInfoBean placeInfoBean = activityBean.getPlaceInfo();
            // A place without a name is ignored with no message.
            if (placeInfoBean == null || TextUtils.isEmpty(placeInfoBean.getPlaceName())) return;
            final List<String> mapApps = MapAppUtils.getInstalledMapApps(this);
            if (mapApps.size() <= 0) {
                ToastUtils.show(this, "未发地图APP，请安装");
                return;
            }
            SimpleListBottomSheet sheet = SimpleListBottomSheet.newInstance("选择地图应用", mapApps);
            sheet.setListener((position, app) -> openMapApp(placeInfoBean, position, app));
            // Height grows with the list: three apps give 50*3+120 = 270.
            sheet.setSheetHeight(50 * mapApps.size() + 120);
            sheet.show(getSupportFragmentManager(), "选择地图应用");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates that onResume started.
        LocationUtils.getInstance(this).stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded each time the screen returns to the foreground, and location updates
        // start again to keep the location field current.
        viewModel.refresh();
        LocationUtils.getInstance(this).startLocation(this::updateLocation);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                               int oldScrollX, int oldScrollY) {
        // Changes with no vertical movement are ignored.
        if (scrollY == oldScrollY) return;
        float screenHeight = v.getMeasuredHeight();
        float guestTabTop = guestTabTitle.getTop();
        float noticeTabTop = noticeTabTitle.getTop();
        // A section counts as reached once its title is in the top half of the view. With height
        // 1000, guest title at 1500 and notice title at 2500: scrollY 800 leaves 700 > 500, giving
        // tab 0. scrollY 1200 leaves 300 for guests but 1300 for notices, giving tab 1. scrollY
        // 2100 gives tab 2.
        if (scrollY == 0f || (guestTabTop - scrollY) > screenHeight / 2f) {
            updateTabIndicator(0);
        } else if ((noticeTabTop - scrollY) > screenHeight / 2) {
            updateTabIndicator(1);
        } else {
            updateTabIndicator(2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_info;
    }

    private void bindActivity(ActivityBean activity) {
        this.activityBean = activity;
        // 背景
        ImageLoader.loadDrawable(this, activity.getCoverImage(), this::setCoverDrawable);
        GlideRequests.withActivity(this)
                .load(activity.getCoverImage())
                .roundedCenterCrop(this)
                .into(coverImage);
        // 标题
        titleText.setText(activity.getActName());
        orderButton.applyBookingState(activity, true);
        // 分类
        List<CateBean> cateList = activity.getModuleCateList();
        // Only the first category is shown; with none, the text falls back to "BMF".
        if (cateList != null && cateList.size() > 0) {
            cateText.setText(cateList.get(0).getCateName());
        } else {
            cateText.setText("BMF");
        }
        List<ActivityBean.PriceListBean> priceList = activity.getPriceList();
        // A paid activity shows its lowest ticket price, with the tag visible only when several
        // prices exist. A paid activity with an empty list, a missing list or an unpaid activity
        // reads as free.
        if (activity.getIsPay() == 1 && priceList != null) {
            // 收费
            if (priceList.isEmpty()) {
                priceText.setText("免费");
                priceTag.setVisibility(View.GONE);
            } else if (priceList.size() > 1) {
                // -1 marks that no price has been seen yet, so the first item seeds the minimum;
                // prices 80, 50, 120 give 80, then 50, and the text "¥50".
                int minPrice = -1;
                for (ActivityBean.PriceListBean item : priceList) {
                    if (minPrice == -1) {
                        minPrice = item.getTicketPrice();
                        continue;
                    }
                    if (item.getTicketPrice() < minPrice) {
                        minPrice = item.getTicketPrice();
                    }
                }
                priceText.setText("¥" + minPrice);
                priceTag.setVisibility(View.VISIBLE);
            } else {
                ActivityBean.PriceListBean item = priceList.get(0);
                priceText.setText("¥" + item.getTicketPrice());
                priceTag.setVisibility(View.GONE);
            }
        } else {
            priceText.setText("免费");
            priceTag.setVisibility(View.GONE);
        }
        // 时间
        String startTime = DateUtils.formatDate(activity.getStartTime() * 1000L,
                DateUtils.getThreadFormat("yyyy-MM-dd HH:mm"));
        timeText.setText(startTime);
        // 地点
        PlaceInfoBean placeInfo = activity.getPlaceInfo();
        if (placeInfo != null) {
            placeNameText.setText(placeInfo.getPlaceName());
            placeAddressText.setText(placeInfo.getPlaceAddress());
        } else {
            placeNameText.setText("--");
            placeAddressText.setText("--");
        }
        // 详情
        String desc;
        // A null or empty description falls back to a centered gray placeholder table.
        if (activity.getDescription() != null && !TextUtils.isEmpty(activity.getDescription())) {
            desc = HtmlUtils.formatContent(activity.getDescription());
        } else {
            desc = "<table width=100% height=100%><tr><td><center><span style=\"font-size:16px;color:gray;\">暂无相关详情~</span></font></center></td></tr></table>";
        }
        // Image widths are fitted before the HTML is loaded into the web view with an empty base
        // URL.
        webView.loadDataWithBaseURL("", HtmlUtils.fitImagesWidth(desc), "text/html", "UTF-8", "");
        // Guests are bound after activityBean is set, because bindGuests reads it.
        bindGuests();
    }

    private void setCoverDrawable(Drawable drawable) {
        rootLayout.setBackground(drawable);
    }

    private void handleLoadState(LoadStateData state) {
        // Only state updates with key 2 are handled here
        if (state.getKey() != ActivityInfoViewModel.KEY_BUY) {
            return;
        }
        // The progress dialog wraps the buy request: shown while loading, dismissed on success or
        // error, with the error message shown as a toast.
        switch (state.getState()) {
            case SUCCEED:
                dismissProgressDialog();
                break;
            case ERROR:
                dismissProgressDialog();
                showToast(state.getMsg());
                break;
            case LOADING:
                showProgressDialog();
                break;
            default:
                break;
        }
    }

    private void handleOrderResult(Integer orderId) {
        // The pay type packs the activity id and the order id after a fixed prefix; actId 12 and
        // order 345 give "activity_pay&12&345".
        startActivity(new Intent(this, PayResultActivity.class)
                .putExtra("args_pay_type", "activity_pay&" + viewModel.actId + "&" + orderId)
                .putExtra("args_pay_code", 0));
    }

    private void onTabSelected(int index) {
        // The app bar is collapsed first so the sections line up below it; tab 0 returns to the
        // top, and the others scroll to their section title.
        appBarLayout.setExpanded(false);
        updateTabIndicator(index);
        if (index == 0) {
            scrollView.fullScroll(View.FOCUS_UP);
            return;
        }
        if (index == 1) {
            scrollView.smoothScrollTo(0, guestTabTitle.getTop());
        } else if (index == 2) {
            scrollView.smoothScrollTo(0, noticeTabTitle.getTop());
        }
    }

    private void openMapApp(PlaceInfoBean placeInfoBean, int position, String app) {
        MapAppUtils.openMapApp(this, app, placeInfoBean.getLat(), placeInfoBean.getLon(),
                placeInfoBean.getPlaceName());
    }

    private void onFarLocationConfirm(View v) {
        goToBooking();
    }

    private void updateLocation(Location location) {
        this.location = location;
    }

    private void applyInsetsPadding() {
        // Runs through post after layout, when the toolbar's bottom edge is known, so content
        // starts below the toolbar.
        rootLayout.setPadding(0, toolbar.getBottom(), 0, 0);
    }

    private void updateToolbarTint(Drawable navDrawable, AppBarLayout appBarLayout, int offset) {
        float range = appBarLayout.getTotalScrollRange();
        // percent runs from 0 with the bar fully expanded to 1 fully collapsed; offset -150 with
        // range 300 gives 0.5, which sets both the icon tint blend and the title alpha.
        float percent = Math.abs(offset) / range;
        LogUtils.logError("appbar_offset:" + percent);
        int background = ColorUtils2.blendColors(Color.WHITE, Color.BLACK, percent);
        DrawableCompat.setTintList(navDrawable, ColorStateList.valueOf(background));
        int title = ColorUtils2.withAlpha(Color.BLACK, percent);
        toolbar.setTitleTextColor(title);
    }

    private void onGuestItemClick(BaseQuickAdapter guests, View view, int position) {
        // The guest image, name and description views are paired with shared transition names, so
        // GuestActivity can animate them from the list item.
        ContextCompat.startActivity(this, new Intent(this, GuestActivity.class)
                        .putExtra("args_data", guestAdapter.getItem(position)),
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        Pair.create(view.findViewById(R.id.item_guest_image), getString(R.string.transition_guest_photo)),
                        Pair.create(view.findViewById(R.id.item_name1), getString(R.string.transition_guest_name)),
                        Pair.create(view.findViewById(R.id.item_desc), getString(R.string.transition_guest_info))).toBundle());
    }

    /**
     * Needs activityBean set, which its callers check. When saleSeat is 1, seat selection opens
     * with the bean; otherwise the buy sheet is shown.
     */
    private void goToBooking() {
        if (activityBean.getSaleSeat() == 1) {
            Intent intent = new Intent(this, SeatSelectionActivity.class);
            intent.putExtra("activity_info", activityBean);
            startActivity(intent);
        } else {
            new ActivityBuyBottomSheet()
                    .show(getSupportFragmentManager(),
                            "ActivityBuyBottomSheet");
        }
    }

    private void initToolbar() {
        toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        toolbar.post(this::applyInsetsPadding);
        // The navigation icon is wrapped and mutated so that tinting it does not change other
        // users of the same drawable.
        Drawable navDrawable = DrawableCompat.wrap(toolbar.getNavigationIcon()).mutate();
        appBarLayout.addOnOffsetChangedListener(
                (appBarLayout, offset) -> updateToolbarTint(navDrawable, appBarLayout, offset));
    }

    private void bindGuests() {
        if (activityBean == null) return;
        List<ActivityBean.GuestListBean> guestList = activityBean.getGuestList();
        // A missing or empty guest list leaves the adapter unchanged.
        if (guestList == null || guestList.size() <= 0) return;
        guestAdapter.setList(guestList);
        guestAdapter.setOnItemClickListener(this::onGuestItemClick);
    }

    private void updateTabIndicator(int position) {
        // MagicIndicator is driven through pager callbacks with no ViewPager: an idle state, zero
        // offset at the position, then selection.
        tabIndicator.onPageScrollStateChanged(0);
        tabIndicator.onPageScrolled(position, 0f, 0);
        tabIndicator.onPageSelected(position);
        tabIndicator.onPageScrollStateChanged(0);
        tabIndicator.onPageScrolled(position, 0f, 0);
        tabIndicator.onPageSelected(position);
    }

    public void userAgreement(View view) {
        // Opens the user agreement page in WebActivity via the "args_url" extra.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("args_url", "http://club-h5.app.example/my/about/userServiceAgreement");
        startActivity(intent);
    }

}
