/*
 * onResult can arrive on any thread, and both branches move to the activity's UI thread before
 * showing anything.
 */
package app.ui;

import android.app.Activity;

import app.callbacks.AlertDialogHelper;
import app.callbacks.ResultCallback;
import app.media.TaskRunnable;

/**
 * The end of a review submission: success shows the thank-you alert, whose OK closes the screen;
 * a failure shows the generic error.
 */
public final class ReviewResultHandler implements ResultCallback {
    public final Activity activity;

    public ReviewResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            // The thank-you flow runs through TaskRunnable, which is given this handler and so its
            // activity.
            activity.runOnUiThread(new TaskRunnable(this));
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialogHelper(activity).showError(null);
                }
            });
        }
    }
}
