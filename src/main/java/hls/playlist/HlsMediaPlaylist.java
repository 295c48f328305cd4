/*
 * Holds one parsed HLS media playlist in final fields: sequence numbers, durations, the segments
 * with their parts, the trailing parts, server-control settings and rendition reports. The
 * constructor copies the lists, derives the total duration from the trailing parts or else the
 * segments, and resolves a negative start offset against that duration, so both derived fields
 * depend on the lists passed in. The copy methods rebuild the object through the same constructor
 * with one or two fields changed. isNewerThan orders two snapshots of the same playlist. Segment
 * and Part share their fields through SegmentBase, whose compareTo lets a list of them be searched
 * by start time.
 */
package hls.playlist;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.d0_2;
import com.google.common.collect.p0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Represents an HLS media playlist. */
public final class HlsMediaPlaylist extends HlsPlaylist {

  public final int playlistType;

  public final long startTimeUs;

  public final boolean hasDiscontinuitySequence;

  public final int discontinuitySequence;

  public final long mediaSequence;

  public final int version;

  public final long targetDurationUs;

  public final long partTargetDurationUs;

  public final boolean hasEndTag;

  public final boolean hasProgramDateTime;

  @Nullable public final DrmInitData drmInitData;

  public final List<Segment> segments;

  public final List<Part> trailingParts;

  public final Map<Uri, RenditionReport> renditionReports;

  /**
   * Derived in the constructor, not passed in, and measured from the playlist's own start, so
   * getEndTimeUs adds startTimeUs to it.
   */
  public final long durationUs;

  /**
   * Set after durationUs, which it depends on. The sentinel input is kept as is, and so is any
   * non-negative offset; a negative offset is added to durationUs, e.g. duration 30_000_000 with
   * offset -10_000_000 gives 20_000_000.
   */
  public final long startOffsetUs;

  public final ServerControl serverControl;

  public HlsMediaPlaylist(
      int playlistType,
      String baseUri,
      List<String> tags,
      long startOffsetUs,
      long startTimeUs,
      boolean hasDiscontinuitySequence,
      int discontinuitySequence,
      long mediaSequence,
      int version,
      long targetDurationUs,
      long partTargetDurationUs,
      boolean hasIndependentSegments,
      boolean hasEndTag,
      boolean hasProgramDateTime,
      @Nullable DrmInitData drmInitData,
      List<Segment> segments,
      List<Part> trailingParts,
      ServerControl serverControl,
      Map<Uri, RenditionReport> renditionReports) {
    super(baseUri, tags, hasIndependentSegments);
    this.playlistType = playlistType;
    this.startTimeUs = startTimeUs;
    this.hasDiscontinuitySequence = hasDiscontinuitySequence;
    this.discontinuitySequence = discontinuitySequence;
    this.mediaSequence = mediaSequence;
    this.version = version;
    this.targetDurationUs = targetDurationUs;
    this.partTargetDurationUs = partTargetDurationUs;
    this.hasEndTag = hasEndTag;
    this.hasProgramDateTime = hasProgramDateTime;
    this.drmInitData = drmInitData;
    // ImmutableList.copyOf takes a snapshot, so later changes to the caller's lists are not seen
    // here and these fields cannot be modified; it also rejects null elements.
    this.segments = ImmutableList.copyOf(segments);
    this.trailingParts = ImmutableList.copyOf(trailingParts);
    this.renditionReports = d0_2.copyOf(renditionReports);
    // Trailing parts take precedence whenever there are any; otherwise segments are used. The
    // duration is the returned element's relativeStartTimeUs plus its durationUs, e.g. 8_000_000 +
    // 2_000_000 = 10_000_000, and it is 0 when both lists are empty.
    if (!trailingParts.isEmpty()) {
      Part lastPart = p0_2.c(trailingParts);
      durationUs = lastPart.relativeStartTimeUs + lastPart.durationUs;
    } else if (!segments.isEmpty()) {
      Segment lastSegment = p0_2.c(segments);
      durationUs = lastSegment.relativeStartTimeUs + lastSegment.durationUs;
    } else {
      durationUs = 0;
    }
    // A negative start offset is counted back from the end of the playlist.
    this.startOffsetUs =
        startOffsetUs == -9223372036854775807L
            ? -9223372036854775807L
            : startOffsetUs >= 0 ? startOffsetUs : (durationUs + startOffsetUs);
    this.serverControl = serverControl;
  }

  /**
   * The result always reports hasDiscontinuitySequence as true. Segments, parts and their relative
   * times are passed through unchanged, so only absolute values such as getEndTimeUs move with the
   * new start time.
   */
  public HlsMediaPlaylist copyWithStartTimeAndDiscontinuity(
      long startTimeUs, int discontinuitySequence) {
    return new HlsMediaPlaylist(
        playlistType,
        baseUri,
        tags,
        startOffsetUs,
        startTimeUs,
        /* hasDiscontinuitySequence= */ true,
        discontinuitySequence,
        mediaSequence,
        version,
        targetDurationUs,
        partTargetDurationUs,
        hasIndependentSegments,
        hasEndTag,
        hasProgramDateTime,
        drmInitData,
        segments,
        trailingParts,
        serverControl,
        renditionReports);
  }

  /**
   * Returns this same instance when the end tag is already set, so no new object is built in that
   * case.
   */
  public HlsMediaPlaylist copyWithEndTag() {
    return hasEndTag
        ? this
        : new HlsMediaPlaylist(
            playlistType,
            baseUri,
            tags,
            startOffsetUs,
            startTimeUs,
            hasDiscontinuitySequence,
            discontinuitySequence,
            mediaSequence,
            version,
            targetDurationUs,
            partTargetDurationUs,
            hasIndependentSegments,
            /* hasEndTag= */ true,
            hasProgramDateTime,
            drmInitData,
            segments,
            trailingParts,
            serverControl,
            renditionReports);
  }

  /**
   * Absolute end time: e.g. startTimeUs 5_000_000 and durationUs 30_000_000 give 35_000_000.
   */
  public long getEndTimeUs() {
    return startTimeUs + durationUs;
  }

  /**
   * Checks in order: a higher mediaSequence wins, then more segments, then more trailing parts.
   * With equal part counts, only an end tag that is set here and absent there makes this one
   * newer, and fully equal snapshots give false. For example, with both at sequence 100 and 6
   * segments, 2 trailing parts here against 1 there gives true.
   */
  public boolean isNewerThan(@Nullable HlsMediaPlaylist other) {
    if (other == null || mediaSequence > other.mediaSequence) {
      return true;
    }
    if (mediaSequence < other.mediaSequence) {
      return false;
    }
    int segmentCountDiff = segments.size() - other.segments.size();
    if (segmentCountDiff != 0) {
      return segmentCountDiff > 0;
    }
    int trailingPartsSize = trailingParts.size();
    int otherTrailingPartsSize = other.trailingParts.size();
    return trailingPartsSize > otherTrailingPartsSize
        || (trailingPartsSize == otherTrailingPartsSize && hasEndTag && !other.hasEndTag);
  }

  @Override
  public HlsMediaPlaylist copyWithStreamKeys(List<StreamKey> streamKeys) {
    // The stream keys are ignored.
    return this;
  }

  /**
   * compareTo takes a start time rather than another segment. A list sorted by relativeStartTimeUs
   * can therefore be passed to Collections.binarySearch with a Long key.
   */
  public static class SegmentBase implements Comparable<Long> {

    public final String url;

    @Nullable public final Segment initializationSegment;

    public final long durationUs;

    public final int relativeDiscontinuitySequence;

    public final long relativeStartTimeUs;

    @Nullable public final DrmInitData drmInitData;

    @Nullable public final String fullSegmentEncryptionKeyUri;

    @Nullable public final String encryptionIv;

    public final long byteRangeOffset;

    public final long byteRangeLength;

    public final boolean hasGapTag;

    /**
     * Private, so only code inside HlsMediaPlaylist can call it; Part and Segment reach it through
     * super(...).
     */
    private SegmentBase(
        String url,
        @Nullable Segment initializationSegment,
        long durationUs,
        int relativeDiscontinuitySequence,
        long relativeStartTimeUs,
        @Nullable DrmInitData drmInitData,
        @Nullable String fullSegmentEncryptionKeyUri,
        @Nullable String encryptionIv,
        long byteRangeOffset,
        long byteRangeLength,
        boolean hasGapTag) {
      this.url = url;
      this.initializationSegment = initializationSegment;
      this.durationUs = durationUs;
      this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
      this.relativeStartTimeUs = relativeStartTimeUs;
      this.drmInitData = drmInitData;
      this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
      this.encryptionIv = encryptionIv;
      this.byteRangeOffset = byteRangeOffset;
      this.byteRangeLength = byteRangeLength;
      this.hasGapTag = hasGapTag;
    }

    @Override
    public int compareTo(Long relativeStartTimeUs) {
      return this.relativeStartTimeUs > relativeStartTimeUs
          ? 1
          : (this.relativeStartTimeUs < relativeStartTimeUs ? -1 : 0);
    }
  }

  public static final class ServerControl {

    public final long holdBackUs;

    public final long partHoldBackUs;

    public final boolean canBlockReload;

    public final boolean canSkipDateRanges;

    public final long canSkipUntilUs;

    /**
     * The parameter order differs from the field order above, with canSkipDateRanges and
     * canSkipUntilUs second and third. Callers must follow this signature, not the declarations.
     */
    public ServerControl(
        long holdBackUs,
        boolean canSkipDateRanges,
        long canSkipUntilUs,
        long partHoldBackUs,
        boolean canBlockReload) {
      this.canSkipUntilUs = canSkipUntilUs;
      this.canSkipDateRanges = canSkipDateRanges;
      this.holdBackUs = holdBackUs;
      this.partHoldBackUs = partHoldBackUs;
      this.canBlockReload = canBlockReload;
    }
  }

  public static final class RenditionReport {

    public final long lastMediaSequence;

    public final int lastPartIndex;

    public RenditionReport(Uri playlistUri, long lastMediaSequence, int lastPartIndex) {
      this.lastMediaSequence = lastMediaSequence;
      this.lastPartIndex = lastPartIndex;
    }
  }

  public static final class Part extends SegmentBase {

    public final boolean isPreloadHint;

    public final boolean isIndependent;

    public Part(
        String url,
        @Nullable Segment initializationSegment,
        long durationUs,
        int relativeDiscontinuitySequence,
        long relativeStartTimeUs,
        @Nullable DrmInitData drmInitData,
        @Nullable String fullSegmentEncryptionKeyUri,
        @Nullable String encryptionIv,
        long byteRangeOffset,
        long byteRangeLength,
        boolean hasGapTag,
        boolean isIndependent,
        boolean isPreloadHint) {
      super(
          url,
          initializationSegment,
          durationUs,
          relativeDiscontinuitySequence,
          relativeStartTimeUs,
          drmInitData,
          fullSegmentEncryptionKeyUri,
          encryptionIv,
          byteRangeOffset,
          byteRangeLength,
          hasGapTag);
      this.isIndependent = isIndependent;
      this.isPreloadHint = isPreloadHint;
    }

    /**
     * The two arguments replace relativeStartTimeUs and relativeDiscontinuitySequence; every other
     * field, including both flags, is carried over.
     */
    public Part copyWithStartTimeAndDiscontinuity(long startTimeUs, int discontinuitySequence) {
      return new Part(
          url,
          initializationSegment,
          durationUs,
          discontinuitySequence,
          startTimeUs, // relativeStartTimeUs
          drmInitData,
          fullSegmentEncryptionKeyUri,
          encryptionIv,
          byteRangeOffset,
          byteRangeLength,
          hasGapTag,
          isIndependent,
          isPreloadHint);
    }
  }

  public static final class Segment extends SegmentBase {

    public final String title;

    public final List<Part> parts;

    /**
     * Builds a segment that describes only an initialization section. It has an empty title, zero
     * duration, discontinuity -1, the same sentinel start time used for startOffsetUs, no DRM
     * data, no gap tag and no parts. Only the URI, the byte range and the key fields come from the
     * arguments.
     */
    public Segment(
        String uri,
        long initializationSegmentByteRangeOffset,
        long initializationSegmentByteRangeLength,
        @Nullable String initializationSegmentEncryptionKeyUri,
        @Nullable String initializationSegmentIv) {
      this(
          uri,
          /* initializationSegment= */ null,
          "",
          /* durationUs= */ 0,
          /* relativeDiscontinuitySequence= */ -1,
          /* relativeStartTimeUs= */ -9223372036854775807L,
          /* drmInitData= */ null,
          initializationSegmentEncryptionKeyUri,
          initializationSegmentIv,
          initializationSegmentByteRangeOffset,
          initializationSegmentByteRangeLength,
          /* hasGapTag= */ false,
          ImmutableList.of());
    }

    public Segment(
        String url,
        @Nullable Segment initializationSegment,
        String title,
        long durationUs,
        int relativeDiscontinuitySequence,
        long relativeStartTimeUs,
        @Nullable DrmInitData drmInitData,
        @Nullable String fullSegmentEncryptionKeyUri,
        @Nullable String encryptionIv,
        long byteRangeOffset,
        long byteRangeLength,
        boolean hasGapTag,
        List<Part> parts) {
      super(
          url,
          initializationSegment,
          durationUs,
          relativeDiscontinuitySequence,
          relativeStartTimeUs,
          drmInitData,
          fullSegmentEncryptionKeyUri,
          encryptionIv,
          byteRangeOffset,
          byteRangeLength,
          hasGapTag);
      this.title = title;
      this.parts = ImmutableList.copyOf(parts);
    }

    /**
     * Re-times the segment and its parts together. The parts are laid end to end from startTimeUs,
     * and all of them take the same discontinuity sequence. E.g. start 10_000_000 with parts of
     * 1_000_000 and 1_500_000 gives part starts of 10_000_000 and 11_000_000.
     */
    public Segment copyWithStartTimeAndDiscontinuity(long startTimeUs, int discontinuitySequence) {
      List<Part> updatedParts = new ArrayList<>();
      long relativePartStartTimeUs = startTimeUs;
      for (int i = 0; i < parts.size(); i++) {
        Part oldPart = parts.get(i);
        Part newPart =
            oldPart.copyWithStartTimeAndDiscontinuity(relativePartStartTimeUs, discontinuitySequence);
        updatedParts.add(newPart);
        // Advances by the old part's duration, which the copy keeps unchanged.
        relativePartStartTimeUs += oldPart.durationUs;
      }
      return new Segment(
          url,
          initializationSegment,
          title,
          durationUs,
          discontinuitySequence,
          startTimeUs,
          drmInitData,
          fullSegmentEncryptionKeyUri,
          encryptionIv,
          byteRangeOffset,
          byteRangeLength,
          hasGapTag,
          updatedParts);
    }
  }
}
