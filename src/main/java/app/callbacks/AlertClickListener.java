/*
 * Closes the helper's current alert, then runs the optional action.
 */
package app.callbacks;

import android.view.View;

/**
 * An alert button's click: the alert closes first, then the action, if any, runs, so an alert the
 * action opens stays up.
 */
public final class AlertClickListener implements View.OnClickListener {
    public final AlertDialogHelper helper;
    public final Runnable action;

    public AlertClickListener(AlertDialogHelper helper, Runnable action) {
        this.helper = helper;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Reads helper.dialog at click time, which holds the alert the helper opened last. If
        // another alert opened meanwhile, that newer one is the one closed.
        helper.dialog.dismiss();
        // A null action, as cancel buttons get, makes the click only close the alert.
        if (action != null) {
            action.run();
        }
    }
}
