/*
 * Posts a scan of one activity's views to the main thread.
 */
package indexing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.helper.widget.DispatchRunnable;

import viewscan.ActivityViewScanner;

/**
 * Starts a scan of the activity's views on the main thread.
 */
public final class IndexScheduler {
    public final Activity activity;

    public IndexScheduler(Activity activity) {
        this.activity = activity;
    }

    public void schedule() {
        // The Handler is bound to the main looper, so it can be called from any thread while the
        // scan still runs on the main thread.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(new ActivityViewScanner(activity)));
    }
}
