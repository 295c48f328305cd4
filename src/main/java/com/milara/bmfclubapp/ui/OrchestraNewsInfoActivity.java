/*
 * Shows one orchestra news item. The view model is keyed by the news_id extra and publishes the
 * news bean plus follow and like flags. bindNews fills the title, group header, HTML body and jump
 * button. The news type then picks a layout: text only, an audio panel with a looping MediaPlayer
 * and a spinning cover, a Jzvd-based video view, or, for any other type, a hand-off to
 * OrchestraNewsInfoWithLiveActivity. onResume refreshes the data each time, so the observers fire
 * again, but the page body is bound only on the first delivery.
 */
package com.milara.bmfclubapp.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.network.GoodsFilter;

import cn.jzvd.Jzvd;

import com.google.android.material.button.MaterialButton;
import com.just.agentweb.AgentWebView;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.player.VideoView;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.vm.OrchestraNewsInfoViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;

import java.io.IOException;

import app.glide.GlideRequests;

/**
 * <STRONG>乐团资讯内容页</STRONG>
 */
public class OrchestraNewsInfoActivity extends BaseActivity<OrchestraNewsInfoViewModel>
        implements View.OnClickListener {

    TextView titleView, groupNameView, likeView, timeView, followView;
    AgentWebView contentWeb;
    MaterialButton jumpButton;

    VideoView videoView;
    ConstraintLayout videoLayout;
    ImageButton playButton;

    ImageView coverView, avatarView;

    /**
     * Created by prepareAudio on first use and released in onDestroy; it is also set to null when
     * the source throws IOException.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set by the prepared listener and not cleared anywhere in this class; togglePlayback ignores
     * taps while it is false.
     */
    private boolean audioPrepared;
    /**
     * Built once by startRotateAnimator; it turns coverView only while audio is playing.
     */
    private ValueAnimator rotateAnimator;
    /**
     * Holds the first bean delivered; a non-null value marks the page as bound and guards the
     * click handlers.
     */
    private OrchestraNewsInfoBean newsBean;

    /**
     * Reuses one looping player per screen; reset() on each call lets the same instance take a new
     * source. prepareAsync() buffers it without blocking, and a play tap before it is prepared
     * does nothing; on IOException the player is released and cleared, so later taps do nothing.
     */
    private void prepareAudio(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(mp -> audioPrepared = true);
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void rotateCover(ValueAnimator animator) {
        float rotation = (float) animator.getAnimatedValue();
        coverView.setRotation(rotation);
    }

    @Override
    public OrchestraNewsInfoViewModel createViewModel() {
        // A missing news_id extra falls back to 0. ViewModelProvider keeps the same view model
        // across configuration changes, so the factory's id matters only when the model is first
        // created.
        return new ViewModelProvider(this,
                new ViewModelIntFactory(getIntent().getIntExtra("news_id", 0)
                )).get(OrchestraNewsInfoViewModel.class);
    }

    private void updateFollowState(Boolean aBoolean) {
        followView.setSelected(aBoolean);
        followView.setText(aBoolean ? "已关注" : "关注");
    }

    /**
     * Only the start drawable changes between the liked and not-liked icons.
     */
    private void updateLikeState(Boolean aBoolean) {
        likeView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                aBoolean ? R.drawable.ic_likes : R.drawable.ic_likes_not_like, 0, 0, 0);
    }

    @Override
    public void initData() {
        viewModel.isFollowed.observe(this, this::updateFollowState);

        viewModel.isZaned.observe(this, this::updateLikeState);

        viewModel.data().observe(this, this::bindNews);
    }

    /**
     * Reads newsBean when tapped; this listener is attached only after newsBean has been assigned.
     */
    private void openJumpUrl(View view) {
        startActivity(new Intent(OrchestraNewsInfoActivity.this, WebActivity.class)
                .putExtra("args_url", newsBean.getJumpUrl()));
    }

    /**
     * The goods type, id and pack flag all come from the first entry of the goods list.
     */
    private void openGoodsLink(GoodsFilter goods, View view) {
        CourseNavigator.openGoods(this, goods.getGoodsType(), goods.getGoodsId(), goods.getIsPack());
    }

    private void bindNews(OrchestraNewsInfoBean originBean) {
        // These flags are pushed on every delivery, including each refresh from onResume, so the
        // follow and like icons keep tracking the data while everything below the guard runs once.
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

        // isJump 1 opens the jump URL in WebActivity. isJump 2 with at least one goods entry opens
        // the first goods. Any other value, or 2 with a null or empty list, hides the button.
        if (newsBean.getIsJump() == 1) {
            jumpButton.setVisibility(View.VISIBLE);
            jumpButton.setOnClickListener(this::openJumpUrl);

        } else if (newsBean.getIsJump() == 2 && newsBean.getGoodsList() != null &&
                newsBean.getGoodsList().size() > 0) {
            GoodsFilter goods = newsBean.getGoodsList().get(0);
            jumpButton.setVisibility(View.VISIBLE);
            jumpButton.setOnClickListener(view -> openGoodsLink(goods, view));

        } else {
            jumpButton.setVisibility(View.GONE);
        }

        titleView.setText(newsBean.getNewsName());
        // createTime is scaled by 1000L to the milliseconds formatDate receives; the long literal
        // keeps a value like 1700000000 * 1000 from overflowing int.
        timeView.setText(DateUtils.formatDate(newsBean.getCreateTime() * 1000L,
                DateUtils.getThreadFormat("MM月dd日  hh:mm")));


        // Type 1 shows no player; 2 shows the audio panel and prepares the file; 3 sets up the
        // video view with the file URL. Any other type is sent to the live screen and this screen
        // finishes.
        if (newsBean.getNewsType() == 1) {
            videoLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);

        } else if (newsBean.getNewsType() == 2) {
            videoLayout.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);

            prepareAudio(newsBean.getFileUrl());
            // Only builds the animator; the cover starts turning when resumeAudio starts playback.
            startRotateAnimator();

        } else if (newsBean.getNewsType() == 3) {
            videoLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.posterImageView.setImageResource(R.drawable.ic_play_list_btn);
            videoView.setUp(newsBean.getFileUrl(), "");

        } else {
            startActivity(new Intent(OrchestraNewsInfoActivity.this,
                    OrchestraNewsInfoWithLiveActivity.class)
                    .putExtra("news_id", newsBean.getNewsId()));
            finish();
        }
    }

    private void onPlayButtonClick(View view) {
        togglePlayback();
    }

    /**
     * Does nothing unless audio is actually playing, so onPause is harmless before preparation.
     */
    private void pauseAudio() {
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
            mediaPlayer.start();

            if (rotateAnimator != null) {
                rotateAnimator.start();
            }
            playButton.setImageResource(R.drawable.ic_pause2);
        }
    }

    private void togglePlayback() {
        // Taps are dropped until prepareAsync completes, and for good once a failed source has
        // cleared the player.
        if (mediaPlayer == null || !audioPrepared) return;

        if (mediaPlayer.isPlaying()) {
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

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A like goes to the view model without needing the bean, so that is the only tap let
        // through before data arrives.
        if (newsBean == null && id != R.id.ivLikes) return;
        if (id == R.id.tvFollow) {
            // newsBean is null until the first data arrives, so such taps are ignored above.
            viewModel.follow(newsBean.getGroupId());

        } else if (id == R.id.ivShare) {
            ShareBottomSheet.newInstance(9, newsBean)
                    .show(getSupportFragmentManager(), "ShareBottomSheet");

        } else if (id == R.id.ivLikes) {
            viewModel.zan();

        } else if (id == R.id.ivHeader) {
            startActivity(new Intent(OrchestraNewsInfoActivity.this,
                    OrchestraInfoActivity.class)
                    .putExtra("group_id", newsBean.getGroupId()));
        }
    }

    private void loadContent(String content) {
        // An empty body is replaced by a centered gray placeholder table. Otherwise formatContent
        // rewrites the HTML, and padding is added in both cases.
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

        // Frees any Jzvd video before the audio player is stopped and released.
        Jzvd.releaseAllVideos();

        stopAudio();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Jzvd pauses its current video here and resumes it in onResume; the audio is paused and
        // waits for the user to restart it.
        Jzvd.goOnPlayOnPause();

        pauseAudio();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Jzvd.goOnPlayOnResume();

        // Reloads the news on every return, which re-runs bindNews; after the first bind only the
        // follow and like flags change.
        viewModel.refresh();
    }

    public void startRotateAnimator() {
        if (rotateAnimator != null) return;

        // Runs linearly from 0 to 360 degrees over 10000 ms, repeating forever: 36 degrees per
        // second. A null interpolator makes ValueAnimator linear.
        rotateAnimator = ValueAnimator.ofFloat(0F, 360F);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(null);
        rotateAnimator.setDuration(10000L);
        rotateAnimator.addUpdateListener(this::rotateCover);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        titleView = findViewById(R.id.tv_title);
        avatarView = findViewById(R.id.ivAvatar);
        timeView = findViewById(R.id.tvTime);
        groupNameView = findViewById(R.id.tvGroupName);
        followView = findViewById(R.id.tvFollow);
        contentWeb = findViewById(R.id.wvContent);
        jumpButton = findViewById(R.id.btnJump);
        likeView = findViewById(R.id.tv_like);
        videoView = findViewById(R.id.jkvd);
        videoLayout = findViewById(R.id.playerControl);
        coverView = findViewById(R.id.coverView);

        playButton = findViewById(R.id.controlButton);
        // The play button goes straight to togglePlayback instead of through onClick.
        playButton.setOnClickListener(this::onPlayButtonClick);

        findViewById(R.id.ivShare).setOnClickListener(this);
        findViewById(R.id.ivLikes).setOnClickListener(this);
        findViewById(R.id.ivHeader).setOnClickListener(this);
        followView.setOnClickListener(this);
    }

    @Override
    public int getEmptyIconRes() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orchestra_news_info;
    }

}
