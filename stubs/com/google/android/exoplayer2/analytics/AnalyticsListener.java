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

    default void t() {
    }

    default void y() {
    }

    default void onPlayerReleased(a_2 eventTime) {
    }

    final class a_2 {
        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
