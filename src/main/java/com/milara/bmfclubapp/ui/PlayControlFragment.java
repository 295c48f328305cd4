/*
 * Drives the compact playback bar, which hides itself while no course is current. Otherwise it
 * shows the course cover, the playing file's name, a position/duration text and a play/pause
 * toggle. All state comes from shared sources: CourseCollectManager LiveData for course and media,
 * PlayerController's static LiveData for position and duration, and the "play_status" entry
 * observed through UserCache. Taps send commands back to PlayerController, and every observer is
 * tied to this fragment's lifecycle.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.glide.GlideRequests;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.MediaBean;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.widget.PlayPauseView;

import bus.PlayStateEvent;
import cache.UserCache;

import playback.CourseCollectManager;

public class PlayControlFragment extends BaseFragment
        implements PlayPauseView.PlayPauseListener {

    ImageView coverImage;
    TextView titleView;
    TextView progressView;
    PlayPauseView playPauseView;
    ImageButton closeButton;

    /**
     * Latest values from the two LiveData sources. Each stays 0 until its first update arrives,
     * and both are combined into one text.
     */
    long totalDuration;
    long currentPosition;
    View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_control;
    }

    @Override
    public BaseViewModel createViewModel() {
        // No view model is used, because every source is a singleton or static LiveData.
        return null;
    }

    @Override
    public void initView(View root) {
        rootView = root;
        // Tapping anywhere on the bar opens the full player screen.
        root.setOnClickListener(this::openPlayer);
        coverImage = root.findViewById(R.id.iv_cover);
        titleView = root.findViewById(R.id.tv_title);
        // Default title shown until a playing media is known; updateTitle returns to it when the
        // media becomes null.
        titleView.setText("BMFClub");
        progressView = root.findViewById(R.id.tv_progress);
        playPauseView = root.findViewById(R.id.play_pause_view);
        playPauseView.setPlayPauseListener(this);
        closeButton = root.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(PlayControlFragment::stopPlayer);
    }

    @Override
    public void initData() {
        // Hidden at once when no course is set yet; updateCover shows the bar again once a course
        // arrives.
        if (CourseCollectManager.getInstance().getCurrentCourse().getValue() == null) {
            rootView.setVisibility(View.GONE);
        }
        CourseCollectManager.getInstance().getCurrentCourse()
                .observe(this, this::updateCover);
        CourseCollectManager.getInstance().playingMediaLive()
                .observe(this, this::updateTitle);
        PlayerController.positionLive.observe(this, this::updatePosition);
        PlayerController.durationLive.observe(this, this::updateDuration);
        UserCache.observe("play_status", PlayStateEvent.class, this, this::updatePlayState);
    }

    private void updateCover(CourseInfoBean info) {
        // A null course hides the whole bar. A non-null one loads its cover with radius-3 rounded
        // corners and makes the bar visible again.
        if (info == null) {
            rootView.setVisibility(View.GONE);
        } else {
            GlideRequests.withFragment(this)
                    .load(info.getCoverImgUrl())
                    .roundedCenterCropRadius(getContext(), 3)
                    .into(coverImage);
            rootView.setVisibility(View.VISIBLE);
        }
    }

    private void updateTitle(MediaBean bean) {
        if (bean != null) {
            titleView.setText(bean.getFileName());
        } else {
            titleView.setText("BMFClub");
        }
    }

    private void updatePosition(Long position) {
        currentPosition = position;
        updateProgressText();
    }

    private void updateDuration(Long duration) {
        totalDuration = duration;
        updateProgressText();
    }

    /**
     * Called from both the position and the duration update, so the text always pairs the newest
     * of each, formatted with the same mm:ss pattern.
     */
    private void updateProgressText() {
        progressView.setText(DateUtils.formatDate(currentPosition, DateUtils.getThreadFormat("mm:ss")) + " / " +
                DateUtils.formatDate(totalDuration, DateUtils.getThreadFormat("mm:ss")));
    }

    private void updatePlayState(PlayStateEvent event) {
        // The view is toggled only when it disagrees with the event, so a repeated event for the
        // current state does nothing.
        if (event.isPlaying()) {
            if (!playPauseView.isPlaying()) {
                playPauseView.play();
            }
        } else {
            if (playPauseView.isPlaying()) {
                playPauseView.pause();
            }
        }
    }

    /**
     * The view's own state is then corrected by the "play_status" event.
     */
    @Override
    public void onPlayClick() {
        PlayerController.play();
    }

    @Override
    public void onPauseClick() {
        PlayerController.pause();
    }

    private void openPlayer(View v) {
        // A sleepMode of 2 opens FmActivity instead of PlayerActivity.
        if (PlayerController.sleepMode == 2) {
            startActivity(new Intent(getContext(), FmActivity.class));
        } else {
            startActivity(new Intent(getContext(), PlayerActivity.class));
        }
    }

    /**
     * Static because it needs nothing from the fragment, only PlayerController.
     */
    private static void stopPlayer(View v){
        PlayerController.stopPlayback();
    }
}
