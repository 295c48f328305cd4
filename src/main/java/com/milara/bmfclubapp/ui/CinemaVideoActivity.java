/*
 * Plays one recorded show chosen by the "show_id" intent extra and shows its details and comments
 * in two tabs. MovieInfoViewModel loads the show. When it arrives, onMovieLoaded starts playback,
 * sets the poster and title, and builds the tab pages. The comment, more and share buttons all
 * need that loaded show, and publishing also needs a logged-in user. The accelerometer listener is
 * registered in onResume and removed in onPause, and all videos are released in onDestroy.
 */
package com.milara.bmfclubapp.ui;

import cn.jzvd.JZUtils;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.glide.GlideRequests;

import cn.jzvd.Jzvd;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.SimpleFragmentPagerAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.MovieInfoBean;
import com.milara.bmfclubapp.dialog.CommentPublishDialog;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.player.VideoView;
import com.milara.bmfclubapp.utils.AnimationHelper;
import com.milara.bmfclubapp.utils.TabIndicatorHelper;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.CommentViewModel;
import com.milara.bmfclubapp.vm.MovieInfoViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;
import com.milara.bmfclubapp.vm.factory.ViewModelIntsFactory;

import cache.UserCache;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CinemaVideoActivity extends BaseActivity<MovieInfoViewModel>
        implements View.OnClickListener {

    VideoView videoView;
    MagicIndicator tabIndicator;
    ViewPager viewPager;
    TextView titleText;
    TextView publishButton;
    TextView commentButton;
    TextView shareButton;

    /**
     * The order must match the fragment order in setupTabs, with details first and comments
     * second.
     */
    private final String[] tabTitles = new String[]{"详情", "评论"};

    /**
     * Null until the first load completes. The click handlers treat null as "still loading".
     */
    private MovieInfoBean movieInfo;
    private SensorManager sensorManager;
    private Jzvd.JZAutoFullscreenListener orientationListener;

    /**
     * Runs on each emission from the view model. Each one restarts playback with the new file and
     * rebuilds the tabs.
     */
    private void onMovieLoaded(MovieInfoBean movieInfoBean) {
        movieInfo = movieInfoBean;
        videoView.playUrl(movieInfoBean.getShowName(), movieInfoBean.getFileUrl());
        GlideRequests.withActivity(CinemaVideoActivity.this).load(movieInfoBean.getCoverImgUrl())
                .placeholder(R.drawable.icon_video_default_bg).into(videoView.posterImageView);
        titleText.setText(movieInfoBean.getShowName());
        setupTabs(movieInfoBean);
    }

    /**
     * Creates a new pager adapter with a description page and a comment page, then binds the
     * indicator to the pager. The fragment order must line up with tabTitles.
     */
    private void setupTabs(MovieInfoBean movieInfoBean) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(InfoWebFragment.newInstance(movieInfoBean.getDescription()));
        fragments.add(CommentListFragment.newInstance(2));
        SimpleFragmentPagerAdapter homeTabsAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(homeTabsAdapter);
        TabIndicatorHelper.setupTabsWithPager(CinemaVideoActivity.this, tabIndicator,
                viewPager, tabTitles);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cinema_video;
    }

    @Override
    public void initView() {
        toolbar.setBackgroundColor(0);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_leading);
        videoView = findViewById(R.id.vv_cinema);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationListener = new Jzvd.JZAutoFullscreenListener();
        tabIndicator = findViewById(R.id.tab_indicator);
        viewPager = findViewById(R.id.view_pager);
        titleText = findViewById(R.id.tv_cinema_title);
        publishButton = findViewById(R.id.tv_comment);
        publishButton.setOnClickListener(this);
        commentButton = findViewById(R.id.tv_more);
        commentButton.setOnClickListener(this);
        shareButton = findViewById(R.id.tv_share);
        shareButton.setOnClickListener(this);
        AnimationHelper.animateCompoundDrawable(shareButton, 1, 0.5f, 1.0f, 1000L);
    }

    /**
     * Builds a CommentViewModel in this activity's store with the show id, type 3 and 0 before the
     * screen's own view model. A later default-key lookup of CommentViewModel on this activity
     * gets this instance back instead of a new one. A missing extra gives show id 0.
     */
    @Override
    public MovieInfoViewModel createViewModel() {
        int showId = getIntent().getIntExtra("show_id", 0);
        CommentViewModel commentViewModel = new ViewModelProvider(CinemaVideoActivity.this,
                new ViewModelIntsFactory(showId, 3, 0))
                .get(CommentViewModel.class);
        return new ViewModelProvider(this, new ViewModelIntFactory(showId))
                .get(MovieInfoViewModel.class);
    }

    /**
     * Left empty so the base class's status bar setup is not applied on this screen.
     */
    @Override
    public void setupStatusBar() {
    }

    @Override
    public void initData() {
        // The refresh is requested before the observer is attached. LiveData still delivers the
        // latest value once observing starts.
        viewModel.refresh();
        viewModel.data().observe(this, this::onMovieLoaded);
    }

    @Override
    public void onBackPressed() {
        // A fullscreen player consumes the back press first. The activity only closes when the
        // player does not handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                // A user id of 0 counts as not logged in. The loading check then makes sure a show
                // id exists before the publish dialog opens.
                if (UserCache.getUserId() == 0) {
                    ToastUtils.show(CinemaVideoActivity.this, "请先登录");
                } else {
                    if (movieInfo == null) {
                        ToastUtils.show(CinemaVideoActivity.this, "等待数据加载完成~");
                        return;
                    }
                    CommentPublishDialog.newInstance(movieInfo.getShowId(),
                            3, 0, 0, 0)
                            .show(getSupportFragmentManager(), "CommentPublishDialog");
                }
                break;
            case R.id.tv_more:
                if (movieInfo == null) {
                    ToastUtils.show(CinemaVideoActivity.this, "等待数据加载完成~");
                    return;
                }
                Intent intent = new Intent(CinemaVideoActivity.this, CommentActivity.class);
                intent.putExtra("course_type", 3);
                intent.putExtra("course_id", movieInfo.getShowId());
                startActivity(intent);
                break;
            case R.id.tv_share:
                if (movieInfo == null) {
                    ToastUtils.show(CinemaVideoActivity.this, "等待数据加载完成~");
                    return;
                }
                ShareBottomSheet.newInstance(7, movieInfo).show(getSupportFragmentManager(), "ShareBottomSheet");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so orientation events arrive only while the
        // screen is visible.
        sensorManager.unregisterListener(orientationListener);
        JZUtils.clearSavedProgress(CinemaVideoActivity.this, null);
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // Releases all players after the base teardown, so no video keeps playing once the screen
        // is gone.
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }
}
