// Stand-in for the media player library's Timeline with its Window and Period.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

import java.util.Arrays;

/**
 * This Timeline declares no abstract methods; the library's requires window and period counts,
 * lookups and uid indexing.
 */
public abstract class Timeline {
    public static final class Window implements Bundleable {
        public static final Object FAKE_WINDOW_UID = new Object();
        public Object uid;
        public MediaItem mediaItem;
        public Object manifest;
        public long presentationStartTimeMs;
        public long windowStartTimeMs;
        public long elapsedRealtimeEpochOffsetMs;
        public boolean isSeekable;
        public boolean isDynamic;
        public MediaItem.LiveConfiguration liveConfiguration;
        public long defaultPositionUs;
        public long durationUs;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
        public long positionInFirstPeriodUs;
        public boolean isPlaceholder;

        public static String keyForField(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }

        public Window set(Object uid, MediaItem mediaItem, Object manifest, long presentationStartTimeMs, long windowStartTimeMs,
                long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, MediaItem.LiveConfiguration liveConfiguration,
                long defaultPositionUs, long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
            this.uid = uid;
            this.mediaItem = mediaItem;
            this.manifest = manifest;
            this.presentationStartTimeMs = presentationStartTimeMs;
            this.windowStartTimeMs = windowStartTimeMs;
            this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            // No isLive flag is set here; the library's Window.set also marks the window live when
            // a live configuration is given, and takes its tag from the media item.
            this.liveConfiguration = liveConfiguration;
            this.defaultPositionUs = defaultPositionUs;
            this.durationUs = durationUs;
            this.firstPeriodIndex = firstPeriodIndex;
            this.lastPeriodIndex = lastPeriodIndex;
            this.positionInFirstPeriodUs = positionInFirstPeriodUs;
            this.isPlaceholder = false;
            return this;
        }

        private Object[] fields() {
            return new Object[] {uid, mediaItem, manifest, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs,
                    isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex,
                    positionInFirstPeriodUs, isPlaceholder};
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Window && Arrays.equals(fields(), ((Window) o).fields());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(fields());
        }
    }

    public static final class Period implements Bundleable {
        public Object id;
        public Object uid;
        public int windowIndex;
        public long durationUs;
        public long positionInWindowUs;
        public AdPlaybackState adPlaybackState;
        public boolean isPlaceholder;

        public static String keyForField(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }

        public Period set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs,
                AdPlaybackState adPlaybackState, boolean isPlaceholder) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adPlaybackState = adPlaybackState;
            this.isPlaceholder = isPlaceholder;
            return this;
        }

        private Object[] fields() {
            return new Object[] {id, uid, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder};
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Period && Arrays.equals(fields(), ((Period) o).fields());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(fields());
        }
    }
}
