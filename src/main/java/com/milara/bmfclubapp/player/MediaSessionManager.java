/*
 * Publishes the music player's state to an Android media session and routes transport commands
 * from that session back to the PlayerBinder. The constructor creates and activates the session at
 * once, so the manager can be used as soon as it is built. release() must be the last call,
 * because every other method uses the session. The callback turns play, pause, stop, seek and skip
 * requests into binder calls on the given Handler. updateMetadata and updatePlaybackState send
 * title, cover art, queue size, play/pause state and position the other way. Binder failures are
 * printed and replaced by defaults rather than thrown.
 */
package com.milara.bmfclubapp.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.glide.GlideRequests;

import com.milara.bmfclubapp.data.bean.MediaBean;
import com.milara.bmfclubapp.utils.LogUtils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class MediaSessionManager {

    private final Context context;
    private MediaSessionCompat mediaSession;
    private Handler handler;

    /**
     * Each session callback catches RemoteException itself because the overridden methods cannot
     * throw it. A failed binder call is printed and that request is dropped.
     */
    private MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
        @Override
        public void onStop() {
            try {
                player.pause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            LogUtils.logVerboseTag("MediaSessionManager", "mediaButtonEvent" + mediaButtonEvent);
            // Delegating to the compat base class lets it turn the media button intent into
            // onPlay, onPause, onSkipToNext and the other callbacks in this object.
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onPause() {
            try {
                player.pause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSkipToPrevious() {
            try {
                player.pause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSeekTo(long position) {
            try {
                // The session reports the target as a long; the binder's seekTo takes an int, so
                // the value is narrowed here.
                player.seekTo((int) position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSkipToNext() {
            try {
                player.next();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPlay() {
            try {
                player.play();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * initSession runs last so the session is already active when the constructor returns. The
     * callback reads player, which is assigned before the session can deliver any command.
     */
    public MediaSessionManager(PlayerBinder playerBinder, Context context, Handler handler) {
        this.player = playerBinder;
        this.context = context;
        this.handler = handler;
        initSession();
    }

    /**
     * Returns the playlist size, or 0 when the service returns a null list or the binder call
     * fails.
     */
    private long getQueueSize() {
        long queueSize = 0;
        try {
            return player.getPlayList() != null ? player.getPlayList().size() : 0;

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return queueSize;
    }

    /**
     * The binder's int position is widened to long for PlaybackStateCompat. It is 0 when the call
     * fails.
     */
    private long getPosition() {
        int position = 0;
        try {
            position = player.getPosition();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return position;
    }

    private final PlayerBinder player;

    /**
     * Passing the handler to setCallback makes every transport callback run on that handler's
     * thread. setActive(true) is needed before controllers and media buttons are routed to this
     * session.
     */
    private void initSession() {
        mediaSession = new MediaSessionCompat(context, "MediaSessionManager");
        mediaSession.setFlags(7);
        mediaSession.setCallback(callback, handler);
        mediaSession.setActive(true);
    }

    public MediaSessionCompat.Token getSessionToken() {
        return mediaSession.getSessionToken();
    }

    protected boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The callback is removed first so no command reaches the player during teardown. After
     * release the session cannot be used, so getSessionToken and the update methods must not be
     * called again.
     */
    public void release() {
        mediaSession.setCallback(null);
        mediaSession.setActive(false);
        mediaSession.release();
    }

    /**
     * A null bean clears the metadata. Both setMetadata calls build from the same builder, and the
     * art stays in it once added. Glide may deliver the bitmap before the track count is put or
     * after the first publish. In either order, the last metadata set holds the title, the count
     * and the art, provided the image loads.
     */
    public void updateMetadata(MediaBean mediaBean) {
        if (mediaBean == null) {
            mediaSession.setMetadata(null);
            return;
        }
        final MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder().putString(MediaMetadataCompat
                .METADATA_KEY_TITLE, mediaBean.getFileName());
        GlideRequests.withContext(context).asBitmap()
                .load(mediaBean.getCoverImgUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                        resource);
                mediaSession.setMetadata(builder.build());
            }
        });
        // The track count is only added on API 21 and later.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, getQueueSize());
        }
        mediaSession.setMetadata(builder.build());
    }

    /**
     * The state comes only from isPlaying, so any player that is not playing, including a stopped
     * one, is reported as STATE_PAUSED. The speed of 1 lets controllers advance the shown position
     * in real time from this position. The advertised actions are the ones the callback handles.
     */
    public void updatePlaybackState() {
        int state = isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        long position = getPosition();
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .setState(state, position, 1).build();
        mediaSession.setPlaybackState(playbackState);
    }
}
