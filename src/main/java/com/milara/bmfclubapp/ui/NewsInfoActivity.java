/*
 * Loads one news item by the "news_id" extra and shows its title, formatted time and HTML body,
 * with an optional jump button. News of any type other than 1 also gets an audio or a video
 * player. initData triggers NewsInfoViewModel.refresh, and showNews renders each result. Audio
 * uses a lazily created, looping MediaPlayer whose prepared flag gates the play button, plus a
 * cover rotation animator that follows play and pause. onPause pauses video and audio, onResume
 * resumes video, and onDestroy releases both players.
 */
package com.milara.bmfclubapp.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import cn.jzvd.Jzvd;

import com.google.android.material.button.MaterialButton;
import com.just.agentweb.AgentWebView;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.NewsBean;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.player.VideoView;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.NewsInfoViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;

import java.io.IOException;

import app.glide.GlideRequests;

public class NewsInfoActivity extends BaseActivity<NewsInfoViewModel> {
    TextView titleView;
    TextView timeView;
    AgentWebView webView;
    MaterialButton jumpButton;
    VideoView videoView;
    ConstraintLayout audioLayout;
    ImageView coverImage;
    ImageButton playButton;

    private NewsBean newsBean;

    private ValueAnimator rotateAnimator;

    private MediaPlayer mediaPlayer;

    /**
     * Set only by the prepared listener; until it is true, playOrPause ignores taps.
     */
    private boolean audioPrepared;

    private void prepareAudio(String url) {
        // The player and its listeners are created on the first call only and reused afterwards.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(mp -> audioPrepared = true);
        }

        // An IOException from setDataSource is only printed; audioPrepared then stays false, so
        // the play button has no effect.
        try {
            // 设置数据源
            mediaPlayer.setDataSource(url);
            // prepareAsync() buffers the URL without blocking the calling thread; playback waits until it is prepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_info;
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // 初始化控件
        titleView = findViewById(R.id.tv_news_title);
        timeView = findViewById(R.id.tv_time);
        webView = findViewById(R.id.web_view_news);
        jumpButton = findViewById(R.id.btn_jump);
        videoView = findViewById(R.id.video_view);

        audioLayout = findViewById(R.id.audio_layout);
        coverImage = findViewById(R.id.cover_image);

        playButton = findViewById(R.id.btn_play);
        playButton.setOnClickListener(this::onPlayClick);
    }

    @Override
    public void initData() {
        viewModel.refresh();
        viewModel.data().observe(this, this::showNews);
    }

    private void onPlayClick(View v) {
        playOrPause();
    }

    private void onJumpClick(View v) {
        // Reads newsBean, which showNews sets before it attaches this listener.
        CourseNavigator.openGoods(this, newsBean.getGoodsType(),
                newsBean.getGoodsId(), newsBean.getIsPack());
    }

    private void onRotateUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        coverImage.setRotation(progress);
    }

    public void startRotateAnimation() {
        // The guard keeps a single animator. This method only builds it; playAudio is what starts
        // it.
        if (rotateAnimator != null) return;

        // The animated value runs from 0 to 360 and is applied directly as the cover's rotation in
        // degrees; a null interpolator gives linear timing, so 2.5 s into a 10 s cycle the cover
        // sits at 90 degrees.
        rotateAnimator = ValueAnimator.ofFloat(0, 360);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(null);
        rotateAnimator.setDuration(1000 * 10); // 10s 转1圈
        rotateAnimator.addUpdateListener(this::onRotateUpdate);
    }

    /**
     * 显示新闻信息
     */
    private void showNews(NewsBean bean) {
        newsBean = bean;

        // Only isJump equal to 1 shows the button; any other value hides it.
        if (newsBean.getIsJump() == 1) {
            jumpButton.setVisibility(View.VISIBLE);
            jumpButton.setOnClickListener(this::onJumpClick);
        } else {
            jumpButton.setVisibility(View.GONE);
        }
        titleView.setText(newsBean.getNewsName());
        // createTime is multiplied by 1000, from seconds to milliseconds (e.g. 1 gives 1000 ms),
        // and formatted as month, day, hour and minute.
        timeView.setText(DateUtils.formatDate(newsBean.getCreateTime() * 1000L,
                DateUtils.getThreadFormat("MM月dd日  HH:mm")));

        // The body is loaded with an empty base URL, after HtmlUtils adds top padding of 90.
        webView.loadDataWithBaseURL("", HtmlUtils.addTopPadding(newsBean.getContent(), 90),
                "text/html", "UTF-8", "");

        // newsType 1 is text only; otherwise fileType 1 picks the audio layout and any other file
        // type picks the video view.
        if (newsBean.getNewsType() == 1) {
            audioLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
        } else {
            if (newsBean.getFileType() == 1) {
                audioLayout.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);

                // 准备好播放 音频
                prepareAudio(newsBean.getFileUrl());
                startRotateAnimation();
                GlideRequests.withActivity(this)
                        .load(newsBean.getCoverImg()).circleCrop()
                        .into(coverImage);
            } else {
                audioLayout.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                // 准备好播放视频
                videoView.posterImageView.setImageResource(R.drawable.bg_movie);
                videoView.setUp(newsBean.getFileUrl(), "");
            }
        }
    }

    private void pauseAudio() {
        // Only acts while the player is playing, so the play icon and the animator change together
        // with the audio.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.ic_exo_controls_play);

            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                rotateAnimator.pause();
            }
        }
    }

    private void playAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (rotateAnimator != null) {
                rotateAnimator.start();
            }
            playButton.setImageResource(R.drawable.ic_exo_controls_pause);
        }
    }

    private void playOrPause() {
        // Taps before preparation finishes, or before any player exists, are ignored.
        if (mediaPlayer == null || !audioPrepared) return;
        // 播放或者暂停声音
        if (mediaPlayer.isPlaying()) {
            pauseAudio();
        } else {
            // 开始播放
            playAudio();
        }
    }

    private void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            playButton.setImageResource(R.drawable.ic_exo_controls_play);
            if (rotateAnimator != null) {
                if (rotateAnimator.isRunning()) rotateAnimator.pause();
            }
        }
    }

    @Override
    public NewsInfoViewModel createViewModel() {
        // The id comes from the "news_id" extra, defaulting to 0, and reaches NewsInfoViewModel
        // through the int factory.
        return new ViewModelProvider(this, new ViewModelIntFactory(getIntent().getIntExtra("news_id", 0)))
                .get(NewsInfoViewModel.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Sharing needs the loaded bean and passes it with type 5; until the bean arrives, a
        // loading toast is shown instead.
        if (item.getItemId() == R.id.share) {
            if (newsBean == null) {
                ToastUtils.show(this, "数据加载中~");
            } else {
                ShareBottomSheet sheet = ShareBottomSheet.newInstance(5, newsBean);
                sheet.show(getSupportFragmentManager(), "ShareBottomSheet");
            }
        } else {
            // Any other menu item goes back.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停播放
        Jzvd.goOnPlayOnPause();
        pauseAudio();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复播放
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // stopAudio resets the icon and pauses the rotation before the player is released; the
        // field is then nulled so later audio calls see no player.
        super.onDestroy();
        // 释放视频资源
        Jzvd.releaseAllVideos();
        stopAudio();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
