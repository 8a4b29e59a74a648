// Stand-in for the media player library's default analytics collector.
package com.google.android.exoplayer2.analytics;

import android.os.SystemClock;
import android.util.SparseArray;

import app.listeners.Callbacks;

public class a_2 {
    public final SparseArray<AnalyticsListener.a_2> k = new SparseArray<>();
    public final Callbacks l = new Callbacks();

    public AnalyticsListener.a_2 k0() {
        return new AnalyticsListener.a_2(SystemClock.elapsedRealtime());
    }
}
