/*
 * Declares the contract of an HLS playlist tracker: starting and stopping it, registering event
 * listeners, reading playlist snapshots by URL, requesting refreshes and rethrowing refresh
 * errors. It also reports whether the stream is live and gives the master playlist. Nested types
 * supply the listener callbacks, a factory that takes a data-source factory, a load-error policy
 * and a parser factory, and two IOExceptions that keep the affected playlist URL.
 */
package hls.playlist;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface HlsPlaylistTracker {

  interface PlaylistEventListener {
    boolean onPlaylistError(Uri url, long blacklistDurationMs);

    void onPlaylistChanged();
  }

  interface PlaylistChangeListener {
    void onPlaylistChanged(HlsMediaPlaylist mediaPlaylist);
  }

  interface PlaylistTrackerFactory {
    HlsPlaylistTracker createTracker(
            com.google.android.exoplayer2.source.hls.g_2 dataSourceFactory,
            com.google.android.exoplayer2.upstream.j_2 loadErrorHandlingPolicy,
            HlsPlaylistParserFactory playlistParserFactory);
  }

  final class PlaylistStuckException extends IOException {
    public final Uri url;

    public PlaylistStuckException(Uri url) {
      this.url = url;
    }
  }

  final class PlaylistResetException extends IOException {
    public final Uri url;

    public PlaylistResetException(Uri url) {
      this.url = url;
    }
  }

  void start(
          Uri initialPlaylistUri,
          com.google.android.exoplayer2.source.j_2.a_2 eventDispatcher,
          PlaylistChangeListener listener);

  void stop();

  void addListener(PlaylistEventListener listener);

  void removeListener(PlaylistEventListener listener);

  /**
   * May return null, so callers must check the snapshot before use.
   */
  @Nullable
  HlsMediaPlaylist getPlaylistSnapshot(Uri url, boolean isForPlayback);

  long getInitialStartTimeUs();

  boolean isSnapshotValid(Uri url);

  void maybeThrowPrimaryPlaylistRefreshError();

  void maybeThrowPlaylistRefreshError(Uri url);

  void refreshPlaylist(Uri url);

  boolean isLive();

  @Nullable
  HlsMasterPlaylist getMasterPlaylist();
}
