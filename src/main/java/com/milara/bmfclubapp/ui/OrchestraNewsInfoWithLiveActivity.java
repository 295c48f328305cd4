/*
 * Shows a news item whose media may be scheduled. It uses the same view model and one-time
 * bindNews pattern as OrchestraNewsInfoActivity to fill the header and HTML body, then fileType
 * picks the media. Type 1 plays the file as looping audio behind a spinning cover. Any other type
 * uses VideoView when liveState is 2 and CinemaVideoView otherwise. When liveState is not 2, the
 * clock starts playback: a CountdownTimer fires at startTime, or playback starts at once inside
 * startTime..endTime. Scrolling fades the transparent toolbar to white with dark title and icons.
 */
package com.milara.bmfclubapp.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import cn.jzvd.Jzvd;

import com.just.agentweb.AgentWebView;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.player.CinemaVideoView;
import com.milara.bmfclubapp.player.VideoView;
import com.milara.bmfclubapp.utils.ColorUtils2;
import com.milara.bmfclubapp.utils.CountdownTimer;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.DeviceUtils;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.vm.OrchestraNewsInfoViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;

import java.io.IOException;

import app.glide.GlideRequests;

/**
 * <STRONG>乐团资讯内容页</STRONG>
 * <p>
 * 直播+点播
 *
 * {@link OrchestraNewsInfoActivity}
 */
public class OrchestraNewsInfoWithLiveActivity
        extends BaseActivity<OrchestraNewsInfoViewModel>
        implements View.OnClickListener {


    TextView titleView, groupNameView, timeView, followView;
    AgentWebView contentWeb;
    VideoView videoView;
    CinemaVideoView cinemaView;

    NestedScrollView scrollView;
    View spacerView;

    ConstraintLayout videoLayout;
    ImageButton playButton;

    ImageView coverView, avatarView;

    private MediaPlayer mediaPlayer;
    /**
     * audioPrepared is cleared for each new source and set by onAudioPrepared. audioStartPending
     * records a start request made before preparation so that onAudioPrepared can carry it out.
     */
    private boolean audioPrepared, audioStartPending;
    private ValueAnimator rotateAnimator;
    private OrchestraNewsInfoBean newsBean;
    /**
     * Holds the share item so onScrollChange can tint its icon; it is null until the options menu
     * is created.
     */
    MenuItem menuItem;
    //倒计时
    private CountdownTimer countdownTimer;

    private void prepareAudio(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            // Prepared events go through onAudioPrepared so that a pending start can run.
            mediaPlayer.setOnPreparedListener(this::onAudioPrepared);
        }
        try {
            // reset() returns the player to idle, so the flag is cleared first; a resume in
            // between then waits instead of calling start() on an unprepared player.
            audioPrepared = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: the countdown fires before buffering ends, so resumeAudio only sets the pending
     * flag; here the flag is consumed and playback actually begins.
     */
    private void onAudioPrepared(MediaPlayer mp) {
        audioPrepared = true;
        if (audioStartPending) {
            audioStartPending = false;
            resumeAudio();
        }
    }

    private void rotateCover(ValueAnimator animator) {
        float rotation = (float) animator.getAnimatedValue();
        coverView.setRotation(rotation);
    }

    @Override
    public OrchestraNewsInfoViewModel createViewModel() {
        return new ViewModelProvider(this,
                new ViewModelIntFactory(getIntent().getIntExtra("news_id", 0)
                )).get(OrchestraNewsInfoViewModel.class);
    }

    private void updateFollowState(Boolean aBoolean) {
        followView.setSelected(aBoolean);
        followView.setText(aBoolean ? "已关注" : "关注");
    }

    @Override
    public void initData() {
        // Likes are not observed on this screen; only the follow button is kept in sync.
        viewModel.isFollowed.observe(this, this::updateFollowState);
        viewModel.data().observe(this, this::bindNews);
    }

    private void bindNews(OrchestraNewsInfoBean originBean) {
        // These flags are pushed on every delivery, including the refresh in onResume. Everything
        // after the guard runs only for the first bean, so players and countdowns are set up once.
        viewModel.isFollowed.setValue(originBean.getIsFollow() == 1);
        viewModel.isZaned.setValue(originBean.getLikedStatus() == 1);

        if (newsBean != null) {
            return;
        }
        newsBean = originBean;

        groupNameView.setText(newsBean.getGroupName());
        loadContent(newsBean.getContent());

        GlideRequests.withActivity(this)
                .load(newsBean.getGroupImg())
                .circleCrop()
                .placeholder(R.drawable.classic_img_placeholder)
                .into(avatarView);

        // The headline goes into both tv_title and the toolbar. The toolbar copy stays invisible
        // until onScrollChange raises its title alpha.
        titleView.setText(newsBean.getNewsName());
        //设置标题栏标题
        toolbar.setTitle(newsBean.getNewsName());

        timeView.setText(DateUtils.formatDate(newsBean.getCreateTime() * 1000L,
                DateUtils.getThreadFormat("MM月dd日  hh:mm")));

        // fileType 1 goes to setupVideoPlayback, which builds the audio panel; any other value
        // goes to setupCinemaPlayback and a video player.
        if (newsBean.getFileType() == 1) {
            setupVideoPlayback();
        } else {
            setupCinemaPlayback();
        }
    }

    /**
     * <STRONG>调整顶部占位高度</STRONG>
     */
    private void adjustHeaderHeight() {
        // Runs posted from initView, after layout. On notched devices the spacer's height is set
        // to the status bar height; otherwise it keeps its layout height.
        if (DeviceUtils.hasNotch(this)) {
            ViewGroup.LayoutParams params = spacerView.getLayoutParams();
            params.height = StatusBarUtils.getStatusBarHeight(this);
        }
    }

    private void onPlayButtonClick(View view) {
        togglePlayback();
    }

    private void pauseAudio() {
        // Clearing the flag cancels a start still waiting on preparation, for example when the
        // page is paused during buffering.
        audioStartPending = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.ic_play2);

            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                rotateAnimator.pause();
            }
        }
    }

    private void resumeAudio() {
        if (mediaPlayer != null) {
            // Defers the start instead of playing an unprepared player; onAudioPrepared calls back
            // here once ready.
            if (!audioPrepared) {
                audioStartPending = true;
                return;
            }
            mediaPlayer.start();

            if (rotateAnimator != null) {
                rotateAnimator.start();
            }
            playButton.setImageResource(R.drawable.ic_pause2);
        }
    }

    private void togglePlayback() {
        if (mediaPlayer == null) return;

        // A pending start counts as playing, so a second tap during buffering cancels it rather
        // than queueing another.
        if (mediaPlayer.isPlaying() || audioStartPending) {
            pauseAudio();
        } else {
            resumeAudio();
        }
    }

    private void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            playButton.setImageResource(R.drawable.ic_play2);

            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                rotateAnimator.pause();
            }
        }
    }

    private void setupVideoPlayback() {
        cinemaView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);

        prepareAudio(newsBean.getFileUrl());
        startRotateAnimator();

        // liveState 2 gives control to the user through the play button. Otherwise the button is
        // hidden and the schedule decides when playback starts.
        if (newsBean.getLiveState() == 2) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
            // now() is divided by 1000L to match the unit of startTime and endTime. Example: now
            // 1000 and startTime 1600 gives a 600 countdown; now 1700 with endTime 2000 starts at
            // once; from 2000 on nothing starts.
            long currentTime = DateUtils.now() / 1000L;
            if (currentTime < newsBean.getStartTime()) {
                countdownTimer = new CountdownTimer();
                // The delay is recomputed from now() rather than from currentTime. onComplete
                // calls togglePlayback, which, with nothing playing, either starts the audio or
                // marks it pending.
                countdownTimer.start(
                        newsBean.getStartTime() - DateUtils.now() / 1000L,
                        new CountdownTimer.CountdownListener() {
                            @Override
                            public void onTick(long remaining) {
                            }

                            @Override
                            public void onComplete() {
                                togglePlayback();
                            }
                        });
            } else if (currentTime >= newsBean.getStartTime() &&
                    currentTime < newsBean.getEndTime()) {
                togglePlayback();
            }
        }
    }

    /**
     * Follows the same schedule as setupVideoPlayback. With liveState 2, VideoView plays the file
     * on demand. For other states, cinemaView.startLive receives the title and URL at startTime.
     */
    private void setupCinemaPlayback() {
        videoLayout.setVisibility(View.GONE);
        if (newsBean.getLiveState() == 2) {
            videoView.setVisibility(View.VISIBLE);
            cinemaView.setVisibility(View.GONE);

            videoView.posterImageView.setImageResource(R.drawable.ic_play_list_btn);
            videoView.setUp(newsBean.getFileUrl(), "");
        } else {
            videoView.setVisibility(View.GONE);
            cinemaView.setVisibility(View.VISIBLE);

            cinemaView.coverView.setImageResource(R.drawable.ic_play_list_btn);
            long currentTime = DateUtils.now() / 1000L;
            if (currentTime < newsBean.getStartTime()) {
                countdownTimer = new CountdownTimer();
                countdownTimer.start(
                        newsBean.getStartTime() - DateUtils.now() / 1000L,
                        new CountdownTimer.CountdownListener() {
                            @Override
                            public void onTick(long remaining) {
                            }

                            @Override
                            public void onComplete() {
                                cinemaView.startLive(newsBean.getNewsName(),
                                        newsBean.getFileUrl());
                            }
                        });
            } else if (currentTime >= newsBean.getStartTime() &&
                    currentTime < newsBean.getEndTime()) {
                // Inside the window the player joins at once; past endTime the cinema view only
                // shows its cover image.
                cinemaView.startLive(newsBean.getNewsName(), newsBean.getFileUrl());
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (newsBean == null) return;
        if (id == R.id.tvFollow) {
            // Taps before the first data has been bound are ignored above.
            viewModel.follow(newsBean.getGroupId());

        } else if (id == R.id.ivHeader) {
            startActivity(new Intent(OrchestraNewsInfoWithLiveActivity.this,
                    OrchestraInfoActivity.class)
                    .putExtra("group_id", newsBean.getGroupId()));
        }
    }

    private void loadContent(String content) {
        if (content == null || TextUtils.isEmpty(content)) {
            content = "<table width=100% height=100%>" +
                    "<tr><td><center><span style=\"font-size:16px;color:gray;\">" +
                    "暂无简介</span></font></center></td></tr></table>";
        } else {
            content = HtmlUtils.formatContent(content);
        }

        contentWeb.loadDataWithBaseURL("", HtmlUtils.applyPadding(content, 10,
                0, 10, 90), "text/html", "UTF-8", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Jzvd.releaseAllVideos();

        stopAudio();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // the countdown would start the audio or the live after the screen is gone
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the audio and cancels any pending start; onResume does not restart it.
        Jzvd.goOnPlayOnPause();

        pauseAudio();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Jzvd.goOnPlayOnResume();

        // The refresh re-runs bindNews, but the guard there keeps the players and countdown from
        // being set up again.
        viewModel.refresh();
    }

    public void startRotateAnimator() {
        // Builds the animator once without starting it; resumeAudio starts it with playback. It
        // runs linearly from 0 to 360 degrees over 10000 ms, 36 degrees per second.
        if (rotateAnimator != null) return;

        rotateAnimator = ValueAnimator.ofFloat(0F, 360F);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(null);
        rotateAnimator.setDuration(10000L);
        rotateAnimator.addUpdateListener(this::rotateCover);
    }


    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                               int oldScrollX, int oldScrollY) {
        // Ignores changes that leave the vertical offset unchanged.
        if (scrollY == oldScrollY) return;
        // Dark status-bar mode applies once scrollY reaches the status bar height; above that,
        // light mode is restored.
        if ((scrollY - StatusBarUtils.getStatusBarHeight(this)) >= 0) {
            StatusBarUtils.setDarkMode(this);
        } else {
            StatusBarUtils.setLightMode(this);
        }

        // Float division, so the fade completes at half the title's top offset. Example: title top
        // 400 px and scrollY 100 give 0.5, a half-white toolbar and icons halfway from white to
        // black. From scrollY 200 on, ratio is clamped to 1.
        float ratio = scrollY / (titleView.getTop() / 2f);
        if (ratio > 1) {
            ratio = 1;
        }

        toolbar.setBackgroundColor(ColorUtils2.withAlpha(Color.WHITE, ratio));
        Drawable wrapDrawable = DrawableCompat.wrap(toolbar.getNavigationIcon());
        // mutate() keeps the tint from spreading to other users of the same drawable state.
        DrawableCompat.setTintList(wrapDrawable.mutate(), ColorStateList
                .valueOf(ColorUtils2.blendColors(Color.WHITE, Color.BLACK, ratio)));
        toolbar.setTitleTextColor(ColorUtils2.withAlpha(Color.BLACK, ratio));

        if (menuItem != null) {
            menuItem.getIcon().mutate().setTint(ColorUtils2.blendColors(
                    Color.WHITE, Color.BLACK, ratio));
        }
    }

    @Override
    public void initView() {
        // A transparent title and background match ratio 0 in onScrollChange.
        toolbar.setTitleTextColor(Color.TRANSPARENT);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        // Makes the toolbar the action bar so the share menu and onOptionsItemSelected apply to
        // it.
        setSupportActionBar(toolbar);

        scrollView = findViewById(R.id.scrollView);
        // The cast selects NestedScrollView's listener, whose callback has the same parameters as
        // onScrollChange.
        scrollView.setOnScrollChangeListener((NestedScrollView
                .OnScrollChangeListener) this::onScrollChange);

        spacerView = findViewById(R.id.spacerView);
        spacerView.post(this::adjustHeaderHeight);

        titleView = findViewById(R.id.tv_title);
        avatarView = findViewById(R.id.ivAvatar);
        timeView = findViewById(R.id.tvTime);
        groupNameView = findViewById(R.id.tvGroupName);
        followView = findViewById(R.id.tvFollow);
        contentWeb = findViewById(R.id.wvContent);
        videoView = findViewById(R.id.jkvd);
        cinemaView = findViewById(R.id.cinemaPlayer);

        findViewById(R.id.ivHeader).setOnClickListener(this);
        followView.setOnClickListener(this);

        videoLayout = findViewById(R.id.playerControl);
        coverView = findViewById(R.id.coverView);

        playButton = findViewById(R.id.controlButton);
        playButton.setOnClickListener(this::onPlayButtonClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_gray, menu);
        // Kept for tinting in onScrollChange.
        menuItem = menu.findItem(R.id.action_share);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The share item opens the sheet with 9 and the bound bean; any other item, such as the
        // navigation button, goes back.
        if (item.getItemId() == R.id.action_share) {
            ShareBottomSheet.newInstance(9, newsBean)
                    .show(getSupportFragmentManager(), "ShareBottomSheet");
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupStatusBar() {
        // Starts transparent in light mode to match the unscrolled toolbar; onScrollChange
        // switches modes afterwards.
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public int getEmptyIconRes() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orchestra_news_info_with_live;
    }

}
