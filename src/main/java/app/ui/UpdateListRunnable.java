/*
 * Runnable built with the outcome of a list update on CustomizeProductDetailActivity and run for
 * the UI. run does nothing when success is true; otherwise it shows the generic error on that
 * activity.
 */
package app.ui;

import app.callbacks.AlertDialogHelper;

import com.matkit.base.activity.CustomizeProductDetailActivity;

import java.util.ArrayList;

/**
 * The end of a product list update on the customise screen: a failure shows the generic error.
 */
public final class UpdateListRunnable implements Runnable {
    public final CustomizeProductDetailActivity activity;
    public final boolean success;
    public final ArrayList items;
    public final int index;

    public UpdateListRunnable(CustomizeProductDetailActivity activity, boolean success, ArrayList items, int index) {
        this.activity = activity;
        this.success = success;
        this.items = items;
        this.index = index;
    }

    @Override
    public void run() {
        if (!success) {
            new AlertDialogHelper(activity).showError(null);
        }
    }
}
