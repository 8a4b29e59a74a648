/*
 * Runnable posted when a product customisation request ends, keeping only the screen and the
 * success flag.
 */
package ui;

import com.matkit.base.activity.CustomizeProductDetailActivity;

import app.callbacks.AlertDialogHelper;

/**
 * The end of a customisation request on the product screen: a failure shows the generic error.
 */
public final class CustomizeRunnable implements Runnable {
    public final CustomizeProductDetailActivity activity;
    public final boolean success;

    public CustomizeRunnable(CustomizeProductDetailActivity activity, boolean success, long startTime, long endTime, int index) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        // Success does nothing here; a failure shows the alert with null arguments.
        if (!this.success) {
            new AlertDialogHelper(this.activity).showError(null);
        }
    }
}
