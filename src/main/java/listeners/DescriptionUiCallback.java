/*
 * Acts as either an ExoPlayer ListenerSet.Event or a ResultCallback, and the constructor decides
 * which types fill its Object fields. An instance from the activity constructor answers onResult
 * by posting a DetailRunnable to the activity's UI thread. That runnable carries the result,
 * title, subtitle and count. An instance from the EventTime constructor answers invoke by calling
 * two listener methods in turn.
 */
package listeners;

import app.callbacks.ResultCallback;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.matkit.base.activity.DetailTabDescriptionActivity;

import kotlin.jvm.internal.Intrinsics;

import ui.DetailRunnable;

/**
 * Fields are typed Object because each constructor stores different types: strings for the
 * activity role, Player.PositionInfo values for the listener role.
 */
public final class DescriptionUiCallback implements com.google.android.exoplayer2.util.ListenerSet.Event, ResultCallback {
    public final Object activity;
    public final Object title;
    public final Object subtitle;
    public final int count;


    @Override
    public void onResult(boolean success) {
        // These casts need the activity constructor. An instance holding an EventTime and
        // PositionInfo values throws ClassCastException here.
        DetailTabDescriptionActivity detailTabDescriptionActivity = (DetailTabDescriptionActivity) this.activity;
        String title = (String) this.title;
        String subtitle = (String) this.subtitle;
        int count = this.count;
        // Throws, naming the parameter this$0, if the activity is null, before any runnable is
        // posted.
        Intrinsics.checkNotNullParameter(detailTabDescriptionActivity, "this$0");
        detailTabDescriptionActivity.runOnUiThread(new DetailRunnable(detailTabDescriptionActivity, success, title, subtitle, count));
    }

    @Override
    public void invoke(Object obj) {
        // All three casts run before the listener calls. An instance from the activity constructor
        // therefore throws ClassCastException before either call.
        AnalyticsListener.EventTime holder = (AnalyticsListener.EventTime) this.activity;
        Player.PositionInfo previous = (Player.PositionInfo) this.title;
        Player.PositionInfo current = (Player.PositionInfo) this.subtitle;

        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Every listener gets S() before y().
        analyticsListener.S();
        analyticsListener.y();
    }

    public DescriptionUiCallback(AnalyticsListener.EventTime holder, int count, Player.PositionInfo previous, Player.PositionInfo current) {
        this.activity = holder;
        this.count = count;
        this.title = previous;
        this.subtitle = current;
    }

    public DescriptionUiCallback(DetailTabDescriptionActivity detailTabDescriptionActivity, String title, String subtitle, int count) {
        this.activity = detailTabDescriptionActivity;
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }
}
