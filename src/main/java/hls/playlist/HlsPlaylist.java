/*
 * Base for HLS playlists, holding the base URI, the tag lines and the independent-segments flag.
 * The tags are wrapped by Collections.unmodifiableList, which gives a read-only view of the
 * caller's list rather than a copy.
 */
package hls.playlist;

import java.util.Collections;
import java.util.List;

import manifest.FilterableManifest;

/** Represents an HLS playlist. */
public abstract class HlsPlaylist implements FilterableManifest<HlsPlaylist> {

  public final String baseUri;

  public final List<String> tags;

  public final boolean hasIndependentSegments;

  protected HlsPlaylist(String baseUri, List<String> tags, boolean hasIndependentSegments) {
    this.baseUri = baseUri;
    this.tags = Collections.unmodifiableList(tags);
    this.hasIndependentSegments = hasIndependentSegments;
  }
}
