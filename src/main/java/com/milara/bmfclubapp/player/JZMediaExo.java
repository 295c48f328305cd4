/*
 * JZ's texture view starts the engine. The first onSurfaceTextureAvailable saves the texture in
 * SAVED_SURFACE and calls prepare, which builds the ExoPlayer on that surface. A later texture,
 * seen while SAVED_SURFACE is still set, gets the saved texture put back instead, so the same
 * decoder keeps drawing. release clears SAVED_SURFACE, so the next texture builds a fresh player.
 * Until prepare and after release, every control method does nothing, or returns 0 or false.
 */
package com.milara.bmfclubapp.player;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * The engine under VideoView: plays the JZ player's data source with ExoPlayer on the texture JZ
 * hands over, and tells the player what the engine does (prepared, first frame, buffering,
 * seek done, end, error, video size). The player lives on the main looper, where JZ calls it;
 * ExoPlayer decodes on its own thread.
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {

    /**
     * Null before prepare and after release; each control method checks for that.
     */
    private ExoPlayer exoPlayer;
    /**
     * Set on the first STATE_READY and not cleared in this class, so every later READY counts as
     * the end of a buffering pause.
     */
    private boolean prepared;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        exoPlayer = new ExoPlayer.Builder(jzvd.getContext()).build();
        exoPlayer.addListener(this);
        // With REPEAT_MODE_ONE, ExoPlayer never reaches STATE_ENDED, so a looping source never
        // calls onCompletion.
        exoPlayer.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        exoPlayer.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.getCurrentUrl().toString()));
        // prepare needs SAVED_SURFACE to be set; onSurfaceTextureAvailable sets it just before
        // calling prepare.
        exoPlayer.setVideoSurface(new Surface(SAVED_SURFACE));
        // Preparing is asynchronous; readiness comes back through onPlaybackStateChanged.
        exoPlayer.prepare();
    }

    @Override
    public void start() {
        if (exoPlayer != null) {
            // If this is called before the player is ready, playback begins by itself once it is
            // ready.
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        // ExoPlayer reports false while buffering even when play-when-ready is set.
        return exoPlayer != null && exoPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (exoPlayer != null) {
            // Clearing it makes the next texture build a new player instead of reattaching.
            SAVED_SURFACE = null;
            // The listener is removed before release so that no late callback reaches jzvd.
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // Until the duration is known, ExoPlayer returns C.TIME_UNSET, not 0.
        return exoPlayer != null ? exoPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (exoPlayer != null) {
            // ExoPlayer has one volume for both channels, so the two are averaged; for example,
            // 1.0 and 0.0 give 0.5.
            exoPlayer.setVolume((leftVolume + rightVolume) / 2);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (exoPlayer != null) {
            exoPlayer.setPlaybackSpeed(speed);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (exoPlayer != null) {
            exoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The first READY means prepared; a READY after a BUFFERING means buffering has ended.
        if (playbackState == Player.STATE_READY) {
            if (!prepared) {
                prepared = true;
                jzvd.onPrepared();
            } else {
                jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }
        } else if (playbackState == Player.STATE_BUFFERING && prepared) {
            jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        } else if (playbackState == Player.STATE_ENDED) {
            jzvd.onCompletion();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        if (exoPlayer != null) {
            // The buffered percentage is sent only when loading starts or stops, not continuously.
            jzvd.setBufferProgress(exoPlayer.getBufferedPercentage());
        }
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        // Only seeks count as a finished seek; other jumps, such as a repeat, are ignored.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            jzvd.onSeekComplete();
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        // ExoPlayer's error code becomes JZ's "what", and the extra is always 0.
        jzvd.onError(error.errorCode, 0);
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        jzvd.onVideoSizeChanged(videoSize.width, videoSize.height);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // No saved texture yet, so this is a new playback: keep the texture and start preparing.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            // A player already exists: give the view back the texture the decoder is drawing on.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Returning false stops TextureView from releasing the texture, so it can be handed back
        // to a new view later.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
