/*
 * onCreate builds the binder and the media session, and both call back into the public methods.
 * start(index) is the one path that loads an item. It moves the queue's index, resets the
 * MediaPlayer, updates the session metadata, reports the play, and prepares the item
 * asynchronously; onPrepared then starts sound. Every state change goes through publishState,
 * which writes "play_status", refreshes the session, and starts or stops the progress loop. The
 * prepared flag keeps MediaPlayer calls that need a prepared player away until onPrepared has run.
 */
package com.milara.bmfclubapp.player;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.milara.bmfclubapp.base.BaseApplication;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.MediaBean;
import com.milara.bmfclubapp.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import bus.PlayStateEvent;
import cache.UserCache;
import listener.OnProgressListener;
import listener.OnStateListener;
import playback.CourseCollectManager;

/**
 * 音频播放服务: plays the queue of CourseCollectManager through the media cache proxy, reports
 * progress every second and state changes to the listeners, publishes "play_status" and keeps the
 * media session up to date.
 */
public class MusicPlayerService extends Service {
    /**
     * While playing, progress is sent once a second.
     */
    private static final long PROGRESS_INTERVAL = 1000;

    /**
     * A main-looper handler; the progress loop and the media session both post on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnProgressListener> progressListeners = new ArrayList<>();
    private final List<OnStateListener> stateListeners = new ArrayList<>();
    private final CourseCollectManager queue = CourseCollectManager.getInstance();
    /**
     * One shared Runnable instance, so removeCallbacks finds the pending post.
     */
    private final Runnable progressTask = this::reportProgress;
    private PlayerBinder binder;
    private MediaSessionManager mediaSession;
    private MediaPlayer player;
    /**
     * True from onPrepared until the next start, stop or reset.
     */
    private boolean prepared;
    // Set when the sleep timer ends, so playback does not go on to the next item by itself.
    private boolean sleepEnded;
    // The binder's setPlayMode does nothing, so the queue always plays in list order.
    private final int playMode = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new PlayerBinder(this);
        // Takes the binder and the handler, so session buttons reach this service on the main
        // thread.
        mediaSession = new MediaSessionManager(binder, this, handler);
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setOnPreparedListener(mp -> onPrepared());
        player.setOnCompletionListener(mp -> onCompletion());
        player.setOnBufferingUpdateListener((mp, percent) -> {
            for (OnStateListener listener : stateListeners) {
                listener.onBufferingUpdate(percent);
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The progress loop is stopped before the player is released; otherwise a pending report
        // could query a released player while prepared is still true.
        handler.removeCallbacks(progressTask);
        mediaSession.release();
        player.release();
        super.onDestroy();
    }

    public void addProgressListener(OnProgressListener listener) {
        progressListeners.add(listener);
    }

    public void addStateListener(OnStateListener listener) {
        stateListeners.add(listener);
    }

    public void playCourse(int position, CourseInfoBean courseInfoBean) {
        queue.setCourse(courseInfoBean);
        // The course is set first because start reads both the media list and the current course
        // from the queue.
        playAt(position);
    }

    public void playAt(int index) {
        // An item picked by the user clears the sleep stop, so finishing an item moves on again.
        sleepEnded = false;
        start(index);
    }

    private void start(int index) {
        List<MediaBean> list = queue.getMediaList();
        // An index out of range is ignored. For example, after the last of 5 items, onCompletion
        // calls start(5), nothing plays, and the state has already been published as stopped.
        if (index < 0 || index >= list.size()) {
            return;
        }
        queue.setCurrentIndex(index);
        MediaBean media = list.get(index);
        // prepared is cleared before reset so that guarded calls skip the player while it is idle.
        // Reset is needed because setDataSource only works on an idle player.
        prepared = false;
        player.reset();
        mediaSession.updateMetadata(media);
        // Items that are not bought come without an address and can't be played.
        if (TextUtils.isEmpty(media.getFileUrl())) {
            // The player stays idle on this item. A later play() sees prepared false, calls start
            // on the same index and ends here again.
            publishState(false);
            return;
        }
        // reported as VideoView reports an item: the play (the play history), then its play log
        int courseId = queue.getCurrentCourse().getValue().getCourseId();
        // The answers are ignored; the observers exist only to subscribe to the returned LiveData.
        ApiClient.service.reportCoursePlay(UserCache.getUserId(), courseId, media.getFileId()).observeForever(answer -> { });
        ApiClient.service.reportPlayLog(UserCache.getUserId(), courseId, media.getFileId(), 0).observeForever(answer -> { });
        try {
            // The media cache's local proxy address is used, so the file is cached while it
            // streams.
            player.setDataSource(BaseApplication.getProxyCacheServer().getProxyUrl(media.getFileUrl()));
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            // A failure is only logged; prepared stays false, so play() retries this item.
            LogUtils.logException("MusicPlayerService", "play " + media.getFileName(), e);
        }
    }

    private void onPrepared() {
        prepared = true;
        player.start();
        publishState(true);
        for (OnStateListener listener : stateListeners) {
            listener.onStarted();
        }
    }

    private void onCompletion() {
        publishState(false);
        for (OnStateListener listener : stateListeners) {
            listener.onCompleted();
        }
        // After the sleep timer, the finished item is not followed by the next one.
        if (!sleepEnded) {
            start(queue.getCurrentIndex() + 1);
        }
    }

    public void play() {
        sleepEnded = false;
        // Paused and prepared means resume; already playing means do nothing; not prepared means
        // load the current item again, which also restarts a prepare still pending.
        if (prepared && !player.isPlaying()) {
            player.start();
            publishState(true);
            for (OnStateListener listener : stateListeners) {
                listener.onStarted();
            }
        } else if (!prepared) {
            start(queue.getCurrentIndex());
        }
    }

    public void pause() {
        // Pausing before onPrepared has no effect, so the item still starts when it is ready.
        if (prepared && player.isPlaying()) {
            player.pause();
            publishState(false);
            for (OnStateListener listener : stateListeners) {
                listener.onPaused();
            }
        }
    }

    public void next() {
        for (OnStateListener listener : stateListeners) {
            listener.onSkipped();
        }
        // Once the sleep timer has ended, next only pauses and keeps the current item.
        if (sleepEnded) {
            pause();
        } else {
            start(queue.getCurrentIndex() + 1);
        }
    }

    public void onSleepTimerEnd() {
        sleepEnded = true;
        pause();
    }

    public void stopPlayback() {
        // MediaPlayer.stop is called only after a prepare. Afterwards prepared is false, so play()
        // reloads the current item from the start.
        if (prepared) {
            player.stop();
        }
        prepared = false;
        publishState(false);
    }

    public void stop(boolean stopService) {
        stopPlayback();
        if (stopService) {
            stopSelf();
        }
    }

    public void seekTo(int pos, boolean play) {
        // A seek before the item is prepared is dropped, and so is its play request.
        if (prepared) {
            player.seekTo(pos);
            if (play) {
                play();
            }
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getCurrentIndex() {
        return queue.getCurrentIndex();
    }

    public int getPlayMode() {
        return playMode;
    }

    public List<MediaBean> getPlayList() {
        return queue.getMediaList();
    }

    public MediaBean getCurrentMedia() {
        // Comes from the queue's LiveData of the playing item.
        return queue.playingMediaLive().getValue();
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public long getPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public String getCourseName() {
        CourseInfoBean course = queue.getCurrentCourse().getValue();
        // Gives "" when no course is set.
        return course == null ? "" : course.getCourseTitle();
    }

    public String getTitle() {
        MediaBean media = getCurrentMedia();
        return media == null ? "" : media.getFileName();
    }

    public String getMediaUrl() {
        MediaBean media = getCurrentMedia();
        return media == null ? "" : media.getFileUrl();
    }

    private void publishState(boolean playing) {
        UserCache.put("play_status", PlayStateEvent.class, new PlayStateEvent(playing));
        mediaSession.updatePlaybackState();
        // Any pending report is removed before a new post, so only one progress chain ever runs.
        handler.removeCallbacks(progressTask);
        if (playing) {
            // Posted with no delay, so listeners get one update right away.
            handler.post(progressTask);
        }
    }

    private void reportProgress() {
        for (OnProgressListener listener : progressListeners) {
            listener.onProgress(getPosition(), getDuration());
        }
        // The loop ends by itself once playback stops.
        if (isPlaying()) {
            handler.postDelayed(progressTask, PROGRESS_INTERVAL);
        }
    }
}
