package hls.playlist;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.l_2;

/** Creates parsers for HLS playlists. */
public interface HlsPlaylistParserFactory {

  /**
   * Creates a new playlist parser for the given master playlist and the previous media playlist.
   *
   * @param multivariantPlaylist The master playlist.
   * @param previousMediaPlaylist Previous media playlist, or {@code null}.
   * @return The playlist parser.
   */
  l_2.a_2<HlsPlaylist> createPlaylistParser(
      HlsMasterPlaylist multivariantPlaylist, @Nullable HlsMediaPlaylist previousMediaPlaylist);

  /** Creates a playlist parser without a master playlist. */
  l_2.a_2<HlsPlaylist> createDefaultPlaylistParser();
}
