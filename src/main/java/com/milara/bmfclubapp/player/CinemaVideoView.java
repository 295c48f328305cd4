package com.milara.bmfclubapp.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Video player of a show played on a schedule (the cinema, a live concert): besides playing from
 * the start, it joins a show already running at the time elapsed since its start.
 */
public class CinemaVideoView extends VideoView {
    /** The cover shown before the show plays (the player's poster). */
    public final ImageView coverView = posterImageView;

    public CinemaVideoView(Context context) {
        super(context);
    }

    public CinemaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays the url from the given second on, e.g. 90 for a show that started 90 seconds ago.
     */
    public void playUrlFromPosition(String title, String url, long seconds) {
        setUp(url, title, 0, JZMediaExo.class);
        // seekToInAdvance is in milliseconds, e.g. 90 seconds become 90000. The long
        // multiplication keeps long shows from overflowing.
        seekToInAdvance = seconds * 1000L;
        startVideo();
    }

    /**
     * A live show: its stream is played as it comes.
     */
    public void startLive(String title, String url) {
        playUrl(title, url);
    }
}
