// Stand-in for the media player library's AnalyticsListener and its EventTime.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    default void C() {
    }

    default void G() {
    }

    default void S() {
    }

    default void e() {
    }

    default void l0() {
    }

    default void onMediaItemTransition() {
    }

    default void y() {
    }

    default void onPlayerReleased(EventTime eventTime) {
    }

    /**
     * Only realtimeMs here; the library's EventTime also carries the timeline and playback
     * positions.
     */
    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
