/*
 * Acts as either an ExoPlayer ListenerSet.Event or a ResultCallback, depending on the constructor
 * used. As an event, invoke casts its argument to AnalyticsListener and calls one method chosen by
 * kind. As a result callback, onResult builds a CustomizeRunnable from the stored activity, times,
 * index and result, and posts it to the activity's UI thread.
 */
package listeners;

import app.callbacks.ResultCallback;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.matkit.base.activity.CustomizeProductDetailActivity;

import ui.CustomizeRunnable;

public final class ActivityUiCallback implements com.google.android.exoplayer2.util.ListenerSet.Event, ResultCallback {
    // Selects the listener event dispatched by invoke(); 2 marks the activity callback.
    public final int kind;
    public final Object activity;
    public final long startTime;
    public final long endTime;
    public final int index;

    @Override
    public void onResult(boolean success) {
        // This works only on an instance made by the activity constructor; with an EventTime
        // target the cast throws.
        CustomizeProductDetailActivity customizeProductDetailActivity = (CustomizeProductDetailActivity) this.activity;
        long startTime = this.startTime;
        long endTime = this.endTime;
        int index = this.index;
        customizeProductDetailActivity.runOnUiThread(new CustomizeRunnable(customizeProductDetailActivity, success, startTime, endTime, index));
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Casting the target requires an EventTime, so invoking an instance built with the
                // activity constructor throws ClassCastException.
                AnalyticsListener.EventTime holder0 = (AnalyticsListener.EventTime)this.activity;
                ((AnalyticsListener) obj).C();
                return;
            default:
                AnalyticsListener.EventTime holder = (AnalyticsListener.EventTime)this.activity;
                ((AnalyticsListener) obj).l0();

        }
    }

    public ActivityUiCallback(AnalyticsListener.EventTime holder, int index, long startTime, long endTime, int kind) {
        this.kind = kind;
        this.activity = holder;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public ActivityUiCallback(CustomizeProductDetailActivity customizeProductDetailActivity, long startTime, long endTime, int index) {
        this.kind = 2;
        this.activity = customizeProductDetailActivity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.index = index;
    }
}
