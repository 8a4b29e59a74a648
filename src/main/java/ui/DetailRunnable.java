/*
 * Runnable posted when a detail tab has loaded, holding the screen, the outcome and the title to
 * show.
 */
package ui;

import com.matkit.base.activity.DetailTabDescriptionActivity;

import app.callbacks.AlertDialogHelper;

/**
 * The end of a detail tab's load: success shows its title, a failure the generic error.
 */
public final class DetailRunnable implements Runnable {
    public final DetailTabDescriptionActivity activity;
    public final boolean success;
    public final String title;

    public DetailRunnable(DetailTabDescriptionActivity activity, boolean success, String title, String subtitle, int count) {
        this.activity = activity;
        this.success = success;
        this.title = title;
    }

    @Override
    public void run() {
        if (this.success) {
            // The title applied is the one captured when the runnable was built.
            this.activity.setTitle(this.title);
        } else {
            // On failure the title is not used and the alert gets null arguments.
            new AlertDialogHelper(this.activity).showError(null);
        }
    }
}
