/*
 * Shows the detail page of one audio course. The course id comes from the launching intent and
 * goes to the ViewModel. Each loaded CourseInfoBean is bound into the cover, header, tag list,
 * tabs, price bar and play button. Collect state lives in viewModel.isCollected, and is mirrored
 * into CourseCollectManager only when this course is the one the player holds. Play button state
 * follows the cached "play_status" events. The view fields are looked up in initView, and every
 * observer set in initData writes to them, so those views must exist before any data arrives.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.glide.GlideRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.SimpleFragmentPagerAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.CateBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.OwnerBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.dialog.ArtistListBottomSheet;
import com.milara.bmfclubapp.dialog.CourseBuyBottomSheet;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.ui.mobile.MobileBindActivity;
import com.milara.bmfclubapp.utils.AnimationHelper;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.ImageLoader;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.utils.TabIndicatorHelper;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.CourseInfoViewModel;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;
import com.milara.bmfclubapp.widget.PlayPauseView;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;

import bus.PlayStateEvent;
import cache.UserCache;

import playback.CourseCollectManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseInfoActivity extends BaseActivity<CourseInfoViewModel> implements View.OnClickListener {

    /**
     * Titles for the three pager tabs, in the same order as the fragments built in setupViewPager.
     */
    private final String[] tabTitles = new String[]{"简介", "目录", "相关"};

    ConstraintLayout rootLayout;

    ImageView coverImage;
    ImageView ownerAvatar;

    TextView titleText;
    TextView ownerNameText;
    TextView collectText;
    TextView originalPriceText;
    TextView priceText;
    TextView buyText;
    TextView playTipText;
    TextView priceValueText;

    RecyclerView cateRecycler;
    ViewPager contentPager;

    MagicIndicator tabIndicator;

    LinearLayout deductLayout;
    LinearLayout priceLayout;
    LinearLayout deductPriceLayout;

    PlayPauseView playPauseView;

    ImageButton shareButton;

    /**
     * The last course delivered by viewModel.data(). It stays null until the first load, and the
     * click handlers check for that before they use it.
     */
    CourseInfoBean courseInfo;

    @Override
    public CourseInfoViewModel createViewModel() {
        // A missing extra gives course id 0. The factory hands whatever id it gets to
        // CourseInfoViewModel.
        int courseId = getIntent().getIntExtra("course_id", 0);
        ViewModelProvider.Factory factory = new ViewModelIntFactory(courseId);
        return new ViewModelProvider(this, factory).get(CourseInfoViewModel.class);
    }

    @Override
    public void initData() {
        // Any change to the cached user info, such as a login, reloads the course. The course data
        // can then follow the new user's state.
        UserCache.observe("user_info", UserInfoBean.class, this, data -> {
            onUserInfoLoaded(data);
        });

        viewModel.refresh();

        // Every emission rebinds the whole page through bindCourseInfo, not just the fields that
        // changed.
        viewModel.data().observe(this, data -> bindCourseInfo(data));

        viewModel.isCollected.observe(this, data -> onCollectedChanged(data));

        // Two-way sync, both ways only for the course now playing. The null guards in both
        // handlers stop a LiveData reset from flipping the button.
        CourseCollectManager.getInstance().getCollectState().observe(this, data -> onCollectStateUpdated(data));

        // Only load states keyed KEY_BUY are acted on; see onLoadStateChanged.
        viewModel.loadState().observe(this, data -> onLoadStateChanged(data));

        viewModel.orderId.observe(this, data -> onOrderIdChanged(data));
    }

    private void onUserInfoLoaded(UserInfoBean data) {
        viewModel.refresh();
    }

    private void bindCourseInfo(CourseInfoBean data) {
        courseInfo = data;

        // An isCollect value of 1 counts as collected. Pushing it through the ViewModel triggers
        // onCollectedChanged, which styles the button and may update the player's copy.
        viewModel.seCollectState(data.getIsCollect() == 1);

        // The cover URL feeds two loads: the palette colour for the page background and the
        // drawable for the play button.
        loadCoverImage(data.getCoverImgUrl());

        setupToolbar();

        bindHeaderInfo(data);

        // Runs after courseInfo is assigned above, because setupViewPager reads its description
        // and related courses.
        setupViewPager();

        updatePriceView(data);

        setupPlayer(data);
    }

    /**
     * A null value skips everything, so neither the button nor the player's state is touched.
     */
    private void onCollectedChanged(Boolean data) {
        if (data == null) return;

        updateCollectButton(data);

        // 如果该课程是当前正在播放的课程，需更新播放器中的数据
        if (isPlayingCourse()){
            CourseCollectManager.getInstance().setCollectState(data);
        }
    }

    private void onCollectStateUpdated(Boolean data) {
        if (data == null) return;

        if (isPlayingCourse()){
            viewModel.seCollectState(data);
        }
    }

    /**
     * The id match keeps the player's collect state and this page's apart when this page shows a
     * course that is not playing.
     */
    private boolean isPlayingCourse() {
        // Reads the manager's current value once, as a snapshot, rather than observing it.
        CourseInfoBean pd = CourseCollectManager.getInstance().getCurrentCourse().getValue();
        return courseInfo != null && pd != null && pd.getCourseId() == courseInfo.getCourseId();
    }

    private void onLoadStateChanged(LoadStateData data) {
        // Events with any other key are ignored. For a buy request, LOADING shows the progress
        // dialog, and both ERROR and SUCCEED dismiss it. Only ERROR also shows the message as a
        // toast.
        if (data.getKey() == CourseInfoViewModel.KEY_BUY){
            switch (data.getState()){
                case LOADING:
                    showProgressDialog();
                    break;
                case ERROR:
                    dismissProgressDialog();
                    ToastUtils.show(this, data.getMsg());
                    break;
                case SUCCEED:
                    dismissProgressDialog();
                    break;
            }
        }
    }

    /**
     * Any order id emitted by the ViewModel opens the pay result screen. The extras are the fixed
     * pay type "course_pay" and code 0.
     */
    private void onOrderIdChanged(Integer data) {
        Intent intent = new Intent(this, PayResultActivity.class)
                .putExtra("args_pay_type", "course_pay")
                .putExtra("args_pay_code", 0);
        startActivity(intent);
    }

    private void setRootBackgroundColor(int data) {
        rootLayout.setBackgroundColor(data);
    }

    private void setPlayBackground(Drawable data) {
        playPauseView.setBackGroundDrawable(data);
    }

    /**
     * Keeps the play/pause view in line with the player. It only does this when the player's
     * current course has the same id as the course this listener was registered with.
     */
    private void onPlayStateChanged(CourseInfoBean course, PlayStateEvent event) {
        CourseInfoBean pd = CourseCollectManager.getInstance().getCurrentCourse().getValue();
        if (pd != null && pd.getCourseId() == course.getCourseId()){

            if (event.isPlaying()){

                // 防止重复执行
                if (!playPauseView.isPlaying()){
                    playPauseView.play();
                }
            } else {
                // Mirrors the guard above for pausing, so an already paused view is not paused
                // again.
                if (playPauseView.isPlaying() ){
                    playPauseView.pause();
                }
            }
        }

        // With no course in the player at all, the view is paused unconditionally, whatever the
        // event says.
        if (pd == null){
            playPauseView.pause();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_collect) {
            // A cached user id of 0 is treated as not logged in, and the collect request is not
            // sent.
            if (UserCache.getUserId() == 0){
                ToastUtils.show(this, "请先登录");
                return;
            }

            viewModel.collect();
        } else if (id == R.id.tv_owner_name || id == R.id.iv_owner_avatar) {
            // Assumes a loaded courseInfo has at least one owner. With two or more owners a
            // picker sheet opens; otherwise the single owner page opens directly.
            if (courseInfo == null){
                ToastUtils.show(this, "数据加载中~");
                return;
            }
            List<OwnerBean> ownerList = courseInfo.getOwnerList();
            if (ownerList.size() > 1){
                ArtistListBottomSheet.newInstance(ownerList).show(getSupportFragmentManager(), "ArtistListBottomSheet");
            } else {
                startActivity(new Intent(this, ArtistInfoActivity.class).putExtra("args_data", ownerList.get(0)));
            }
        } else if (id == R.id.share_btn) {
            CourseInfoBean data = courseInfo;
            if (data != null){
                ShareBottomSheet.newInstance(1, data).show(getSupportFragmentManager(), "ShareBottomSheet");
            } else {
                ToastUtils.show(this, "数据加载中~");
            }
        } else if (id == R.id.tv_buy_course) {

            // Buying needs cached user info, meaning the user is logged in, and a non-empty mobile
            // number. Without a mobile number the user is sent to the bind screen, with
            // nav_back_is_back set to true.
            UserInfoBean info = UserCache.get("user_info", UserInfoBean.class);

            if(info == null){
                showToast("请先登录");
            }else if (TextUtils.isEmpty(info.getMobile())){
                showToast("购买前请先绑定手机号码");

                Intent intent = new Intent(this, MobileBindActivity.class);
                intent.putExtra("nav_back_is_back", true);
                startActivity(intent);
            }else {
                // The sheet gets no arguments here; it is only created and shown.
                new CourseBuyBottomSheet()
                        .show(getSupportFragmentManager(), "CourseBuyBottomSheet");
            }
        }
    }

    @Override
    public void initView() {

        StatusBarUtils.setTransparent(this);

        shareButton = findViewById(R.id.share_btn);
        shareButton.setOnClickListener(this);

        rootLayout = findViewById(R.id.root_layout);
        coverImage = findViewById(R.id.iv_cover);

        ownerAvatar = findViewById(R.id.iv_owner_avatar);
        ownerAvatar.setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        ownerNameText = findViewById(R.id.tv_owner_name);
        ownerNameText.setOnClickListener(this);

        collectText = findViewById(R.id.tv_collect);
        collectText.setOnClickListener(this);

        cateRecycler = findViewById(R.id.recycler);
        tabIndicator = findViewById(R.id.tab_indicator);
        contentPager = findViewById(R.id.content_pager);

        originalPriceText = findViewById(R.id.tv_original_price);
        // ORing in the strike-through flag keeps whatever paint flags the view already had.
        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceText = findViewById(R.id.tv_price);
        buyText = findViewById(R.id.tv_buy_course);
        buyText.setOnClickListener(this);

        deductLayout = findViewById(R.id.ll_deduct);

        playPauseView = findViewById(R.id.play_pause_view);
        playTipText = findViewById(R.id.tv_play_tip);

        priceLayout = findViewById(R.id.ll_price);
        deductPriceLayout = findViewById(R.id.ll_deduct_2);
        priceValueText = findViewById(R.id.tv_price_2);
    }

    private void loadCoverImage(String coverUrl) {
        // The palette colour taken from the cover arrives through setRootBackgroundColor and tints
        // the whole root layout.
        ImageLoader.loadPaletteImageDefault(this, coverUrl, coverImage, this::setRootBackgroundColor);

        ImageLoader.loadDrawable(this, coverUrl, this::setPlayBackground);
    }

    /**
     * true shows the collected text with no start icon and the corner background. false shows the
     * star icon with a white stroke background.
     */
    private void updateCollectButton(boolean product) {
        if (product){
            collectText.setText("已收藏");
            collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,0,0);
            collectText.setBackgroundResource(R.drawable.shape_top_right_bottom_left_corner_22);
        } else {
            collectText.setText("收藏");
            collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_outline_stars_24, 0,0,0);
            collectText.setBackgroundResource(R.drawable.shape_stroke_white);
        }
    }

    private void setupPlayer(CourseInfoBean course) {

        // The play controls appear only when the course has at least one file. A null or empty
        // file list hides both the button and the tip.
        if (course.getFileList()!=null && course.getFileList().size() > 0) {

            playPauseView.setPlayPauseListener(new PlayPauseView.PlayPauseListener() {

                @Override
                public void onPauseClick() {
                    PlayerController.pause();
                }

                @Override
                public void onPlayClick() {
                    // If this course is already the player's current course, the click calls
                    // PlayerController.pause(). Otherwise the course is started through
                    // PlayerController.startCourse.
                    CourseInfoBean pd = CourseCollectManager.getInstance().getCurrentCourse().getValue();
                    if (pd != null && pd.getCourseId() == course.getCourseId()){
                        PlayerController.pause();
                    } else {
                        PlayerController.startCourse(0, course, 0);
                    }
                }
            });

            // The tip is hidden only when isPay is 1, and shown for every other value.
            playTipText.setVisibility(course.getIsPay() == 1 ? View.GONE : View.VISIBLE);

            // Each setupPlayer call registers this observer for the "play_status" cache key, bound
            // to the course passed in.
            UserCache.observe("play_status", PlayStateEvent.class, this, data -> onPlayStateChanged(course, data));
        } else {
            playPauseView.setVisibility(View.GONE);
            playTipText.setVisibility(View.GONE);
        }
    }

    /**
     * There are three cases. A buyFlag of 1 hides the price bar. A price above 0 shows it, either
     * as a deducted price or a plain price. A price of 0 or less hides it.
     */
    private void updatePriceView(CourseInfoBean data) {
        if (data.getBuyFlag() == 1) {
            deductLayout.setVisibility(View.GONE);
        } else if (data.getPrice() > 0) {
            deductLayout.setVisibility(View.VISIBLE);
            if (data.getIsDeduct() == 1) {
                deductPriceLayout.setVisibility(View.VISIBLE);
                originalPriceText.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                // Java evaluates the subtraction before the string concatenation. For example, a
                // price of 99 and a deductCount of 20 give "79", and the original price line reads
                // "原价99".
                priceText.setText(data.getPrice() - data.getDeductCount() + "");
                originalPriceText.setText("原价" + data.getPrice());
            } else {
                deductPriceLayout.setVisibility(View.GONE);
                originalPriceText.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);

                priceValueText.setText(data.getPrice() + "");
            }
        } else {
            deductLayout.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        // The toolbar is made transparent, with a white back arrow and an empty title, so it sits
        // over the cover image.
        toolbar.setBackgroundResource(R.color.transparent);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setTitle("");

        AnimationHelper.pulseView(shareButton);
    }

    private void bindHeaderInfo(CourseInfoBean data) {
        titleText.setText(data.getCourseTitle());

        List<OwnerBean> ownerList = data.getOwnerList();
        // Only the first owner's avatar and name are shown. With no owners, both views become
        // INVISIBLE, which keeps their space in the layout.
        if (ownerList != null && !ownerList.isEmpty()){
            OwnerBean ownerData = ownerList.get(0);
            GlideRequests.withActivity(this)
                    .load(ownerData.getHeadimgurl())
                    .circleCrop()
                    .placeholder(R.drawable.ic_owner_avatar_placeholder)
                    .error(R.drawable.ic_owner_avatar_placeholder)
                    .into(ownerAvatar);

            ownerNameText.setText(ownerData.getDistrName());
        } else {
            ownerAvatar.setVisibility(View.INVISIBLE);
            ownerNameText.setVisibility(View.INVISIBLE);
        }

        List<CateBean> cateList = data.getModuleCateList();
        // Category tags are shown only for a non-empty list. Each item's root view is a TextView
        // holding the cate name, and items are spaced by 8dp.
        if (cateList != null && cateList.size() > 0){
            BaseQuickAdapter<CateBean, BaseViewHolder> quickAdapter = new BaseQuickAdapter<CateBean, BaseViewHolder>(R.layout.item_tag, cateList) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, CateBean cateBean) {
                    TextView textView = (TextView) baseViewHolder.itemView;
                    textView.setText(cateBean.getCateName());
                }
            };
            cateRecycler.setAdapter(quickAdapter);

            cateRecycler.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(this, 8), 0));

        }
    }

    private void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();

        // The fragment order must match tabTitles: description web page, play list, related
        // courses.
        fragmentList.add(InfoWebFragment.newInstance(courseInfo.getDescription()));
        fragmentList.add(PlayListFragment.newInstance(1));
        fragmentList.add(LinkCourseFragment.newInstance(courseInfo.getRelateCourseList()));

        contentPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));

        TabIndicatorHelper.setupTabsWithPager(this, tabIndicator, contentPager, tabTitles);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_info;
    }
}
