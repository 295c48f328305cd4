/*
 * Video player view built on JzvdStd that plays course media and reports playback to the server.
 * playMedia records the start and sends an initial play log. onProgress then adds up an estimate
 * of the time watched and, once it passes 30% of the duration, sends one progress log per media
 * item. Nothing is reported unless setCourseInfo and playMedia have supplied a course and a media
 * item. playUrl plays without changing either of them. The title view is visible only in
 * fullscreen.
 */
package com.milara.bmfclubapp.player;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import app.network.ApiClient;

import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.MediaBean;

import cache.UserCache;

public class VideoView extends JzvdStd {
    private long playedMillis;
    private CourseInfoBean courseInfo;
    private MediaBean mediaBean;
    private boolean progressSubmitted = false;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets the 16:9 ratio; the one-argument constructor keeps the
        // parent's values.
        this.widthRatio = 16;
        this.heightRatio = 9;
        // The title stays hidden until setScreenFullscreen() shows it; setUp() and setScreenNormal() hide it again.
        titleTextView.setVisibility(INVISIBLE);
    }


    @Override
    public void setUp(cn.jzvd.JZDataSource screen, int type) {
        super.setUp(screen, type);
        titleTextView.setVisibility(INVISIBLE);
    }

    public void playMedia(MediaBean mediaBean) {
        this.mediaBean = mediaBean;
        // The bean is stored before playback starts, so the reportProgress(0) that follows can use
        // its file id.
        setUp(mediaBean.getFileUrl(), mediaBean.getFileName(), 0, JZMediaExo.class);
        startVideo();
        reportProgress(0);
    }

    public void playUrl(String title, String url) {
        setUp(url, title, 0, JZMediaExo.class);
        startVideo();
    }


    /**
     * @param playType 0-开始 1-播放进度
     */
    public void reportProgress(int playType) {
        // For type 0, the start is recorded, the counters are reset and a type 0 log is sent,
        // because progressSubmitted is false at that point. For type 1, the log is sent only while
        // progressSubmitted is still false.
        if (courseInfo != null && mediaBean != null) {
            if (playType == 0) {
                //登记播放记录
                ApiClient.service.reportCoursePlay(UserCache.getUserId(), courseInfo.getCourseId(), mediaBean.getFileId())
                        .observeForever(VideoView::onStartResponse);
                progressSubmitted = false;
                playedMillis = 0;
            }
            // 上报课程播放进度
            if (!progressSubmitted) {
                ApiClient.service.reportPlayLog(UserCache.getUserId(), courseInfo.getCourseId(), mediaBean
                        .getFileId(), playType).observeForever(VideoView::onProgressResponse);
            }
            // Only a type 1 call sets the flag to true. After a type 0 call the first type 1
            // report still goes out, and later ones are skipped until playMedia starts a new item.
            progressSubmitted = playType == 1;
        }
    }

    private static void onStartResponse(BaseApiBean apiBean) {
    }

    private static void onProgressResponse(BaseApiBean apiBean) {
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        titleTextView.setVisibility(VISIBLE);
    }


    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        titleTextView.setVisibility(INVISIBLE);
    }

    public void setCourseInfo(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (PlayerController.isPlaying()) {
            // Each callback counts as 300 ms. For a duration of 600000, the threshold is 180000,
            // which is passed on the 601st counted call. Later calls still reach reportProgress(1)
            // but send nothing. Counting is gated on PlayerController.isPlaying(), the bound music
            // service's state.
            playedMillis += 300;//累计播放时长
            if ((playedMillis > (duration * 0.3))) {
                reportProgress(1);//上报播放30%进度
            }
        }
    }
}
