/*
 * An event that ListenerSet applies to each registered analytics listener, carrying the event time
 * and a kind. With only a default branch in invoke, every kind reaches onPlayerReleased with the
 * stored event time.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Delivers one analytics event, chosen by kind, to each listener it is invoked with. Kind 0 is the
 * player release.
 */
public final class ListenerWrapper implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int kind;

    public ListenerWrapper(AnalyticsListener.EventTime eventTime, int kind) {
        this.eventTime = eventTime;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        switch (kind) {
            default:
                ((AnalyticsListener) listener).onPlayerReleased(eventTime);
        }
    }
}
