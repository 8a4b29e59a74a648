/*
 * Holds only the activity reference; no behaviour is defined on it.
 */
package tasks;

import android.app.Activity;

/**
 * The screen on which a generic error alert is shown.
 */
public final class ErrorDialogTask {
    public final Activity activity;

    public ErrorDialogTask(Activity activity) {
        this.activity = activity;
    }
}
