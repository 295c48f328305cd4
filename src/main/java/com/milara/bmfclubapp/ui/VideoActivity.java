/*
 * Plays a course video and shows its details, price, owner and tabs. The intent's course id builds
 * the view model. When its data emits, bindCourse keeps the bean, sets the collected flag and the
 * first file as playing media, and builds tabs, price and owner views, while separate observers
 * react to the collected flag, the playing media and a paid order id. One click handler serves
 * buy, collect, share, owner and comment. Owner, comment and share wait until the course has
 * loaded. Resume and pause pair the accelerometer listener and the player's resume and pause, and
 * destroy releases all videos.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.SimpleFragmentPagerAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.MediaBean;
import com.milara.bmfclubapp.data.bean.OwnerBean;
import com.milara.bmfclubapp.dialog.ArtistListBottomSheet;
import com.milara.bmfclubapp.dialog.CommentPublishDialog;
import com.milara.bmfclubapp.dialog.CourseBuyBottomSheet;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.player.VideoView;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.TabIndicatorHelper;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.CommentViewModel;
import com.milara.bmfclubapp.vm.CourseInfoViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;
import com.milara.bmfclubapp.vm.factory.ViewModelIntsFactory;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.glide.GlideRequests;
import cn.jzvd.JZUtils;

public class VideoActivity extends BaseActivity<CourseInfoViewModel> implements View.OnClickListener {

    /**
     * Titles must stay in the same order as the fragments added in setupTabs: description, play
     * list, related courses, comments.
     */
    private final String[] tabTitles = new String[]{"简介", "目录", "相关", "评论"};
    ViewPager viewPager;
    LinearLayout buyLayout;
    LinearLayout tagLayout;
    LinearLayout deductLayout;
    LinearLayout buyButtonLayout;
    LinearLayout freeLayout;
    ConstraintLayout ownerLayout;
    private CourseInfoBean courseInfo;
    VideoView videoView;
    /**
     * Registered with the accelerometer in onResume and unregistered in onPause.
     */
    private Jzvd.JZAutoFullscreenListener sensorListener;
    private SensorManager sensorManager;
    ImageView coverImage;
    ImageView ownerAvatar;
    TextView moduleNameText;
    TextView courseTitleText;
    TextView fileNameText;
    TextView collectButton;
    TextView priceText;
    TextView shareText;
    TextView ownerNameText;
    TextView originalPriceText;
    TextView deductPriceText;
    TextView collectText;
    TextView shareButton;
    TextView commentButton;

    MagicIndicator tabIndicator;

    /**
     * Builds one tag chip with 8 dp horizontal padding and 2 raw pixels of vertical padding.
     */
    private void addTag(String tag) {
        int padding = DensityUtils.dp2px(this, 8);
        int pt = 2;
        TextView tv = new TextView(this);
        tv.setTextColor(getResources().getColor(R.color.text_color_2));
        tv.setBackgroundResource(R.drawable.bg_btn_tag);
        tv.setPadding(padding, pt, padding, pt);
        tv.setText(tag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only chips after the first get an 8 dp start margin, so the row starts flush.
        if (tagLayout.getChildCount() > 0) {
            params.setMarginStart(DensityUtils.dp2px(this, 8));
        }
        tagLayout.addView(tv, params);
    }

    private void bindCourse(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
        // A collect value of 1 maps to true; setting the LiveData triggers updateCollectState
        // through its observer.
        viewModel.isCollected.setValue(courseInfo.getIsCollect() == 1);
        // The comment view model is obtained from this activity's store with the course id, course
        // type and 0 before the tabs are built.
        CommentViewModel commentViewModel = new ViewModelProvider(this, new ViewModelIntsFactory(courseInfo.getCourseId(), courseInfo.getCourseType(), 0)).get(CommentViewModel.class);
        videoView.setCourseInfo(courseInfo);
        moduleNameText.setText(courseInfo.getModuleName());
        courseTitleText.setText(courseInfo.getCourseTitle());
        // Only the first file is selected, and only when the list is non-empty; setting it makes
        // the playingMedia observer call playMedia.
        if (courseInfo.getFileList() != null && courseInfo.getFileList().size() > 0) {
            viewModel.playingMedia.setValue(courseInfo.getFileList().get(0));
        }
        // Tabs, price and owner views are rebuilt from the same bean on every emission.
        setupTabs(courseInfo);
        bindPrice(courseInfo);
        bindOwner(courseInfo);
    }

    private void setupTabs(CourseInfoBean courseInfo) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(InfoWebFragment.newInstance(courseInfo.getDescription()));
        fragments.add(PlayListFragment.newInstance(2));
        fragments.add(LinkCourseFragment.newInstance(courseInfo.getRelateCourseList()));
        fragments.add(new CommentListFragment());
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        TabIndicatorHelper.setupTabsWithPager(this, tabIndicator, viewPager, tabTitles);
    }

    /**
     * The cover view is the player's own poster view, set in initView, so the media's cover
     * becomes the video poster.
     */
    private void playMedia(MediaBean media) {
        videoView.playMedia(media);
        GlideRequests.withActivity(this).load(media.getCoverImgUrl()).into(coverImage);
        fileNameText.setText(media.getFileName());
    }

    /**
     * The order id is not read; every emission opens the result screen with the course pay type
     * and code 0.
     */
    private void onOrderPaid(Integer orderId) {
        startActivity(new Intent(this, PayResultActivity.class)
                .putExtra("args_pay_type", "course_pay")
                .putExtra("args_pay_code", 0));
    }

    private void bindOwner(CourseInfoBean courseInfo) {
        if (courseInfo == null) {
            return;
        }
        // Only the first owner is shown; a null or empty list hides the whole owner row.
        List<OwnerBean> owners = courseInfo.getOwnerList();
        if (owners != null && !owners.isEmpty()) {
            ownerLayout.setVisibility(View.VISIBLE);
            OwnerBean owner = owners.get(0);
            // Each of the owner's category names becomes a tag chip through addTag.
            for (String cateName : owner.getSecCateIds()) {
                addTag(cateName);
            }
            GlideRequests.withActivity(this).load(owner.getHeadimgurl()).applyDefaultOptions().placeholder(R.drawable.avatar_holder).into(ownerAvatar);
            ownerNameText.setText(owner.getDistrName());
        } else {
            ownerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps both collect views showing the same text and icon; the Boolean is unboxed, so it
     * expects a non-null value.
     */
    private void updateCollectState(Boolean isCollected) {
        if (isCollected) {
            collectText.setText("已收藏");
            collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_collected, 0, 0);
            collectButton.setText("已收藏");
            collectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_collected, 0, 0);
        } else {
            collectText.setText("收藏");
            collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_collect, 0, 0);
            collectButton.setText("收藏");
            collectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_collect, 0, 0);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindPrice(CourseInfoBean courseInfo) {
        if (courseInfo == null) {
            return;
        }
        // A buy flag of 1 shows the free layout and hides buying, whatever the price.
        if (courseInfo.getBuyFlag() == 1) {
            buyLayout.setVisibility(View.GONE);
            freeLayout.setVisibility(View.VISIBLE);
        } else {
            if (courseInfo.getPrice() > 0) {
                buyLayout.setVisibility(View.VISIBLE);
                freeLayout.setVisibility(View.GONE);
                // With deduction, a price of 100 and a deduct count of 30 show 70 as the price and
                // "原价100元" as the original, struck through by the flag set in initView.
                if (courseInfo.getIsDeduct() == 1) {
                    int deductPrice = courseInfo.getPrice() - courseInfo.getDeductCount();
                    deductPriceText.setText(deductPrice + "");
                    originalPriceText.setText("原价" + courseInfo.getPrice() + "元");
                } else {
                    // Without deduction, a price of 100 hides the deduct and original views and
                    // shows "购买 100元".
                    deductLayout.setVisibility(View.GONE);
                    originalPriceText.setVisibility(View.GONE);
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText("购买 " + courseInfo.getPrice() + "元");
                }
            } else {
                // A price of 0 or below is treated like the free case.
                buyLayout.setVisibility(View.GONE);
                freeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public CourseInfoViewModel createViewModel() {
        // A missing extra gives course id 0, which goes to the view model factory.
        int courseId = getIntent().getIntExtra("course_id", 0);
        return new ViewModelProvider(this, new ViewModelIntFactory(courseId)).get(CourseInfoViewModel.class);
    }

    @Override
    public void initData() {
        // Refresh runs before the observers are attached; LiveData still delivers its latest value
        // to each new observer, so no result is missed.
        viewModel.refresh();

        viewModel.isCollected.observe(this, this::updateCollectState);
        viewModel.data().observe(this, this::bindCourse);
        viewModel.playingMedia.observe(this, this::playMedia);
        viewModel.orderId.observe(this, this::onOrderPaid);
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_button_layout:
                // Buying opens the sheet without checking whether the course has loaded.
                CourseBuyBottomSheet bottomSheet = new CourseBuyBottomSheet();
                bottomSheet.show(getSupportFragmentManager(), CourseBuyBottomSheet.class.getSimpleName());
                break;
            case R.id.ownerLayout:
                if (courseNotLoaded()) return;
                List<OwnerBean> owners = courseInfo.getOwnerList();
                // Several owners open a picker sheet; otherwise the first owner opens directly.
                // The owner row is only visible when the list is non-empty.
                if (owners.size() > 1) {
                    ArtistListBottomSheet bottomSheet1 = ArtistListBottomSheet.newInstance(owners);
                    bottomSheet1.show(getSupportFragmentManager(), ArtistListBottomSheet.class.getSimpleName());
                } else {
                    Intent intent = new Intent(this, ArtistInfoActivity.class);
                    intent.putExtra("args_data", owners.get(0));
                    startActivity(intent);
                }
                break;
            case R.id.comment_button:
                if (courseNotLoaded()) return;
                CommentPublishDialog dialog = CommentPublishDialog.newInstance(courseInfo.getCourseId(), courseInfo.getCourseType(), 0, 0, 0);
                dialog.show(getSupportFragmentManager(), CommentPublishDialog.class.getSimpleName());
                break;
            case R.id.collect_button:
            // Both collect views toggle through the view model, and the result comes back through
            // isCollected.
            case R.id.collect_text:
                viewModel.collect();
                break;
            case R.id.share_button:
            case R.id.share_text:
                // Share, like owner and comment, waits for loaded data; it shows a toast until
                // the course arrives.
                if (courseNotLoaded()) return;
                ShareBottomSheet sheet = ShareBottomSheet.newInstance(1, courseInfo);
                sheet.show(getSupportFragmentManager(), ShareBottomSheet.class.getSimpleName());
                break;
        }
    }

    /**
     * Shows the loading toast and answers true until the course has arrived.
     */
    private boolean courseNotLoaded() {
        if (courseInfo == null) {
            ToastUtils.show(this, "数据加载中~");
            return true;
        }
        return false;
    }

    // --------------------------- 视频播放相关 ---------------------------

    @Override
    protected void onDestroy() {
        // Releases every player instance when the activity goes away.
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the accelerometer listener here matches its registration in onResume, so there
        // is no auto-fullscreen while paused.
        sensorManager.unregisterListener(sensorListener);
        // Clears the player's saved playback progress before pausing playback.
        JZUtils.clearSavedProgress(this, null);
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on sensorManager and sensorListener created in initView; the listener lets the
        // player react to device tilt while in the foreground.
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        Jzvd.goOnPlayOnResume();
    }


    // --------------------------- 视频播放相关 ---------------------------

    @Override
    public void setupStatusBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
        // A transparent toolbar with no title and a white back icon sits over the video.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_return_white);
        videoView = findViewById(R.id.video_view);

        // --------------------------- 视频播放相关 ---------------------------
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // One listener instance is kept so onPause unregisters the same object that onResume
        // registered.
        sensorListener = new Jzvd.JZAutoFullscreenListener();
        // Points coverImage at the player's poster view instead of a layout view, which is where
        // playMedia loads covers.
        coverImage = videoView.posterImageView;
        moduleNameText = findViewById(R.id.module_name_text);
        courseTitleText = findViewById(R.id.title_text);
        fileNameText = findViewById(R.id.file_name_text);

        collectButton = findViewById(R.id.collect_button);
        collectButton.setOnClickListener(this);
        tabIndicator = findViewById(R.id.tab_indicator);
        viewPager = findViewById(R.id.view_pager);
        priceText = findViewById(R.id.buy_price_text);
        shareText = findViewById(R.id.share_text);
        shareText.setOnClickListener(this);
        buyLayout = findViewById(R.id.buy_layout);
        ownerLayout = findViewById(R.id.ownerLayout);
        ownerLayout.setOnClickListener(this);
        ownerAvatar = findViewById(R.id.owner_avatar);
        ownerNameText = findViewById(R.id.owner_name_text);
        tagLayout = findViewById(R.id.tag_layout);
        deductLayout = findViewById(R.id.deduct_layout);
        buyButtonLayout = findViewById(R.id.buy_button_layout);
        buyButtonLayout.setOnClickListener(this);
        originalPriceText = findViewById(R.id.original_price_text);
        // Adds strike-through to the existing paint flags so the original price shows crossed out.
        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        deductPriceText = findViewById(R.id.deduct_price_text);
        freeLayout = findViewById(R.id.free_layout);
        collectText = findViewById(R.id.collect_text);
        collectText.setOnClickListener(this);
        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);
        commentButton = findViewById(R.id.comment_button);
        commentButton.setOnClickListener(this);
    }
}
