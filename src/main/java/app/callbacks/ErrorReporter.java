/*
 * report ignores presenter, error and statusCode; it only decides whether to show one alert. It
 * returns early when the activity is finishing. Otherwise it builds the alert on the UI thread,
 * where the dialog field is both read and written.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlertDialog;

import app.shopify.callback.CollectionPresenter;

/**
 * Tells the user that a load failed. With a retry, the dialog's button runs it; without one, the
 * dialog only closes. A report while its dialog shows adds none.
 */
public class ErrorReporter {
    public final Activity activity;
    public AlertDialog dialog;

    public ErrorReporter(Activity activity) {
        this.activity = activity;
    }

    public void report(CollectionPresenter presenter, Exception error, int statusCode, Runnable retry) {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Both this check and the assignment below run on the UI thread, so two reports cannot
            // both pass it.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(app.res.R.string.alert_title_warning)
                    .setMessage(app.res.R.string.ann_error_has_occured);
            if (retry != null) {
                // The dialog's button closes it and then runs retry.
                builder.setPositiveButton(app.res.R.string.application_alert_button_title_try_again, (dialog, which) -> retry.run());
            } else {
                builder.setPositiveButton(app.res.R.string.button_title_ok, null);
            }
            dialog = builder.show();
        });
    }
}
