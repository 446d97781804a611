/*
 * Declares a listener for player events in which every callback takes an EventTime as its first
 * argument, except onEvents, which takes the Player and an IndexedEventTimes. EventTime is a value
 * holder with only final fields, and its equals and hashCode are built from the same ten fields,
 * so they agree with each other. IndexedEventTimes pairs a FlagSet of event codes with exactly one
 * EventTime per code, picked out of a larger SparseArray. No method has a default body, so an
 * implementer must write every callback, including those marked @Deprecated.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.base.Objects;

import java.io.IOException;
import java.util.List;

public interface PlayerEventListener {

  /**
   * Holds two groups of position data for one moment: timeline, windowIndex, mediaPeriodId and
   * positionMs form one group, and the current* fields form the other. The constructor does not
   * tie the groups together, so they may hold different values, and code reading them must pick
   * the right group.
   */
  final class EventTime {

    public final long realtimeMs;

    public final Timeline timeline;

    public final int windowIndex;

    public final MediaSource.MediaPeriodId mediaPeriodId;

    public final long positionMs;

    public final Timeline currentTimeline;

    public final int currentWindowIndex;

    public final MediaSource.MediaPeriodId currentMediaPeriodId;

    public final long totalBufferedDurationMs;

    public final long currentPlaybackPositionMs;

    /**
     * Stores each argument as given and runs no checks, so null timelines or period ids are
     * accepted; equals and hashCode still work with them because Objects.equal and
     * Objects.hashCode accept null.
     */
    public EventTime(
        long realtimeMs,
        Timeline timeline,
        int windowIndex,
        MediaSource.MediaPeriodId mediaPeriodId,
        long positionMs,
        Timeline currentTimeline,
        int currentWindowIndex,
        MediaSource.MediaPeriodId currentMediaPeriodId,
        long totalBufferedDurationMs,
        long currentPlaybackPositionMs) {
      this.realtimeMs = realtimeMs;
      this.timeline = timeline;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = mediaPeriodId;
      this.positionMs = positionMs;
      this.currentTimeline = currentTimeline;
      this.currentWindowIndex = currentWindowIndex;
      this.currentMediaPeriodId = currentMediaPeriodId;
      this.totalBufferedDurationMs = totalBufferedDurationMs;
      this.currentPlaybackPositionMs = currentPlaybackPositionMs;
    }

    /**
     * All ten fields take part. Primitives compare by value, and object fields are compared
     * through Objects.equal.
     */
    @Override
    public boolean equals(
        Object o) {
      if (this == o) {
        return true;
      }
      // Uses getClass rather than instanceof; because the class is final the two tests agree, and
      // a null argument yields false.
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      EventTime eventTime = (EventTime) o;
      // The primitive fields are compared first, so a mismatch there returns before any
      // Objects.equal call. For example, two snapshots that are identical except for realtimeMs
      // 1000 and 1001 are unequal.
      return realtimeMs == eventTime.realtimeMs
          && windowIndex == eventTime.windowIndex
          && positionMs == eventTime.positionMs
          && currentWindowIndex == eventTime.currentWindowIndex
          && totalBufferedDurationMs == eventTime.totalBufferedDurationMs
          && currentPlaybackPositionMs == eventTime.currentPlaybackPositionMs
          && Objects.equal(timeline, eventTime.timeline)
          && Objects.equal(mediaPeriodId, eventTime.mediaPeriodId)
          && Objects.equal(currentTimeline, eventTime.currentTimeline)
          && Objects.equal(currentMediaPeriodId, eventTime.currentMediaPeriodId);
    }

    @Override
    public int hashCode() {
      // Hashes the same ten fields that equals compares, so equal snapshots get equal hashes; the
      // long and int values are boxed into the varargs array, and a null object field adds 0 at
      // its position.
      return Objects.hashCode(
          realtimeMs,
          timeline,
          windowIndex,
          mediaPeriodId,
          positionMs,
          currentTimeline,
          currentWindowIndex,
          currentMediaPeriodId,
          totalBufferedDurationMs,
          currentPlaybackPositionMs);
    }
  }

  /**
   * Keeps only the events named in flags, keyed by event code, with exactly one EventTime for each
   * flag.
   */
  final class IndexedEventTimes {

    public final FlagSet flags;

    public final SparseArray<EventTime> eventTimes;

    public IndexedEventTimes(
        FlagSet flags, SparseArray<EventTime> eventTimes) {
      // The FlagSet is stored by reference, so this object and the caller share it.
      this.flags = flags;
      // The initial capacity is flags.size(), which is also the final entry count, since the loop
      // appends one entry per flag.
      SparseArray<EventTime> indexedEventTimes =
          new SparseArray<>(flags.size());
      for (int i = 0; i < flags.size(); i++) {
        // FlagSet.get(i) returns the i-th event code rather than testing for code i. For example,
        // flags holding codes 3 and 10 give 3 at i = 0 and 10 at i = 1.
        int event = flags.get(i);
        EventTime eventTime = eventTimes.get(event);
        // Every flagged code must have an EventTime in the input. If one is missing, checkNotNull
        // throws NullPointerException and the object is never built. Input entries whose codes are
        // not flagged are left out.
        Assertions.checkNotNull(eventTime);
        // SparseArray.append is cheapest when each code is larger than the one before; otherwise
        // the key is still placed at its sorted position.
        indexedEventTimes.append(event, eventTime);
      }
      // Only the new array is kept, so later changes to the caller's SparseArray do not reach this
      // object, although both still share the same EventTime instances.
      this.eventTimes = indexedEventTimes;
    }
  }

  void onMetadata(EventTime eventTime, Metadata metadata);

  void onPlaybackStateChanged(EventTime eventTime, int state);

  void onSeekStarted(EventTime eventTime);

  /**
   * The only callback with no EventTime as its first argument. events.flags lists the event codes
   * covered, and events.eventTimes gives the snapshot for each of those codes.
   */
  void onEvents(Player player, IndexedEventTimes events);

  /**
   * Delivers playWhenReady and state in a single call, whereas onPlayWhenReadyChanged and
   * onPlaybackStateChanged take these values separately, and the first of those also takes a
   * reason.
   */
  @Deprecated
  void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int state);

  void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize);

  void onTimelineChanged(EventTime eventTime, int reason);

  /**
   * Takes only the Format; onAudioInputFormatChanged takes the same Format together with a
   * DecoderReuseEvaluation.
   */
  @Deprecated
  void onLegacyAudioInputFormatChanged(EventTime eventTime, Format format);

  void onDrmKeysLoaded(EventTime eventTime);

  /**
   * Takes only the Format; onVideoInputFormatChanged takes the same Format together with a
   * DecoderReuseEvaluation.
   */
  @Deprecated
  void onLegacyVideoInputFormatChanged(EventTime eventTime, Format format);

  /**
   * Load callbacks share LoadEventInfo load info and MediaLoadData media data. onLoadError also gets the IOException
   * and whether the load was canceled.
   */
  void onLoadStarted(
      EventTime eventTime,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData);

  void onTracksChanged(
      EventTime eventTime,
      TrackGroupArray trackGroups,
      TrackSelectionArray trackSelections);

  void onAudioPositionAdvancing(EventTime eventTime, long playoutStartSystemTimeMs);

  void onSurfaceSizeChanged(EventTime eventTime, int width, int height);

  void onIsPlayingChanged(EventTime eventTime, boolean isPlaying);

  void onIsLoadingChanged(EventTime eventTime, boolean isLoading);

  /**
   * Audio sink, audio codec, video codec and DRM session errors all arrive as plain Exception, so
   * handlers cannot rely on a narrower type; only onPlayerError receives a PlaybackException.
   */
  void onAudioSinkError(EventTime eventTime, Exception audioSinkError);

  void onDownstreamFormatChanged(
      EventTime eventTime, MediaLoadData mediaLoadData);

  void onLoadCompleted(
      EventTime eventTime,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData);

  void onUpstreamDiscarded(
      EventTime eventTime, MediaLoadData mediaLoadData);

  void onDroppedVideoFrames(
      EventTime eventTime, int droppedFrames, long elapsedMs);

  /**
   * Receives both the old and the new PositionInfo along with the reason, whereas
   * onLegacyPositionDiscontinuity receives the reason alone.
   */
  void onPositionDiscontinuity(
      EventTime eventTime,
      Player.PositionInfo oldPosition,
      Player.PositionInfo newPosition,
      int reason);

  void onVideoCodecError(EventTime eventTime, Exception videoCodecError);

  void onShuffleModeChanged(
      EventTime eventTime, boolean shuffleModeEnabled);

  void onAudioDecoderReleased(EventTime eventTime, String decoderName);

  void onPlayWhenReadyChanged(
      EventTime eventTime, boolean playWhenReady, int reason);

  void onBandwidthEstimate(
      EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate);

  /**
   * Carries both an initialization timestamp and a duration, whereas
   * onLegacyVideoDecoderInitialized carries only the duration.
   */
  void onVideoDecoderInitialized(
      EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs);

  @Deprecated
  void onLegacyVideoSizeChanged(
      EventTime eventTime,
      int width,
      int height,
      int unappliedRotationDegrees,
      float pixelWidthHeightRatio);

  void onVideoInputFormatChanged(
      EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation);

  void onVideoDecoderReleased(EventTime eventTime, String decoderName);

  void onDrmSessionManagerError(EventTime eventTime, Exception error);

  /**
   * A single int trackType lets one method cover every track type; onAudioInputFormatChanged and
   * onVideoInputFormatChanged are the forms for one type each.
   */
  @Deprecated
  void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format);

  void onRepeatModeChanged(
      EventTime eventTime, int repeatMode);

  void onVideoFrameProcessingOffset(
      EventTime eventTime, long totalProcessingOffsetUs, int frameCount);

  /**
   * Carries only the duration, whereas onAudioDecoderInitialized also carries
   * initializedTimestampMs.
   */
  @Deprecated
  void onLegacyAudioDecoderInitialized(
      EventTime eventTime, String decoderName, long initializationDurationMs);

  void onPlaybackSuppressionReasonChanged(
      EventTime eventTime, int playbackSuppressionReason);

  /**
   * Takes only the EventTime, whereas onDrmSessionAcquired also takes an int state.
   */
  @Deprecated
  void onLegacyDrmSessionAcquired(EventTime eventTime);

  @Deprecated
  void onSeekProcessed(EventTime eventTime);

  void onMediaItemTransition(
      EventTime eventTime,
      MediaItem mediaItem,
      int reason);

  void onLoadCanceled(
      EventTime eventTime,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData);

  void onAudioInputFormatChanged(
      EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation);

  /**
   * Takes an int trackType, whereas onAudioDecoderInitialized and onVideoDecoderInitialized are
   * the forms for one type each, with an added timestamp.
   */
  @Deprecated
  void onDecoderInitialized(
      EventTime eventTime, int trackType, String decoderName, long initializationDurationMs);

  void onAvailableCommandsChanged(
      EventTime eventTime, Player.Commands availableCommands);

  void onPlayerError(EventTime eventTime, PlaybackException error);

  /**
   * output is typed Object, so an implementer must check its runtime type before using it as
   * anything narrower.
   */
  void onRenderedFirstFrame(
      EventTime eventTime, Object output, long renderTimeMs);

  @Deprecated
  void onLegacyPositionDiscontinuity(EventTime eventTime, int reason);

  /**
   * Like onDecoderInitialized, this form takes a trackType, whereas onAudioEnabled and
   * onVideoEnabled receive the DecoderCounters without one.
   */
  @Deprecated
  void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters);

  void onAudioCodecError(EventTime eventTime, Exception audioCodecError);

  /**
   * Receives a List of Metadata, whereas onMetadata receives a single Metadata per call.
   */
  @Deprecated
  void onStaticMetadataChanged(
      EventTime eventTime, List<Metadata> metadataList);

  void onDrmKeysRestored(EventTime eventTime);

  @Deprecated
  void onPlayerReleased(EventTime eventTime);

  void onDrmKeysRemoved(EventTime eventTime);

  void onSkipSilenceEnabledChanged(EventTime eventTime, boolean skipSilenceEnabled);

  void onDrmSessionAcquired(EventTime eventTime, int state);

  void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters);

  void onPlaybackParametersChanged(
      EventTime eventTime, PlaybackParameters playbackParameters);

  void onDrmSessionReleased(EventTime eventTime);

  @Deprecated
  void onLoadingChanged(EventTime eventTime, boolean isLoading);

  void onAudioUnderrun(
      EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

  void onMediaMetadataChanged(
      EventTime eventTime, MediaMetadata mediaMetadata);

  void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters);

  void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters);

  void onLoadError(
      EventTime eventTime,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
      IOException error,
      boolean wasCanceled);

  /**
   * Takes a trackType, whereas onAudioDisabled and onVideoDisabled receive the same
   * DecoderCounters without one.
   */
  @Deprecated
  void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters);

  void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters);

  void onAudioDecoderInitialized(
      EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs);

  @Deprecated
  void onLegacyVideoDecoderInitialized(
      EventTime eventTime, String decoderName, long initializationDurationMs);
}
