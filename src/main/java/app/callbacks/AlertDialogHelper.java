/*
 * Every public show method funnels into open. open builds a MatkitAlertDialogBuilder, shows it,
 * widens its window, and wires the positive button, plus the negative one when a cancel text is
 * given. The dialog field holds the last opened alert, so each button's AlertClickListener can
 * dismiss it. The error helpers derive the message from a failed result's values and fall back to
 * the generic error string.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.matkit.base.util.MatkitAlertDialogBuilder;

import app.res.R;

/**
 * Shows the app's alerts: a titled message with an icon and one action button, and optionally a
 * cancel button that only closes the alert. Button texts are shown upper-cased.
 */
public final class AlertDialogHelper {
    public final Context activity;
    /**
     * Null until the first open; each open replaces it without dismissing the previous alert.
     */
    public MatkitAlertDialogBuilder dialog;

    public AlertDialogHelper(Context activity) {
        this.activity = activity;
    }

    /** Lets the alert take the window's width once it is shown. */
    public static void styleDialog(MatkitAlertDialogBuilder dialog, Context context) {
        // open calls this right after show. A null dialog or window leaves the layout unchanged.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * context is not read; a null view is skipped. Each button set up by this helper gets the bold
     * default typeface.
     */
    public static void applyFont(Context context, TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public void show(String message, String buttonText, Runnable action, boolean cancelButton) {
        // Uses the warning icon and the upper-cased warning title; a null buttonText is turned
        // into OK by open.
        showIconDialog(R.drawable.warning_icon, activity.getString(R.string.alert_title_warning).toUpperCase(), message, buttonText, action, cancelButton);
    }

    public void show(String title, String message, String buttonText, Runnable action, boolean cancelButton) {
        // The caller supplies the title, and 0 is passed as the icon.
        showIconDialog(0, title, message, buttonText, action, cancelButton);
    }

    /** Shows the first of a failed result's values when it is a text, else the generic error. */
    public void showError(Object[] values) {
        showError(values, null);
    }

    public void showError(Object[] values, Runnable action) {
        // Example: {"Card declined"} shows that text, while null, {} or {42} shows the generic
        // error. The button text is null, so it reads OK.
        show(values != null && values.length > 0 && values[0] instanceof String ? (String) values[0] : activity.getString(R.string.ann_error_has_occured), null, action, false);
    }

    public void showRetryDialog(Runnable retry, boolean cancelButton, String message) {
        // A null message falls back to the generic error. The button uses the try-again string and
        // runs retry after the alert closes.
        show(message != null ? message : activity.getString(R.string.ann_error_has_occured), activity.getString(R.string.application_alert_button_title_try_again), retry, cancelButton);
    }

    public void showIconDialog(int icon, String title, String message, String buttonText, Runnable action, boolean cancelButton) {
        // cancelButton only decides whether a cancel text, and so a negative button, reaches open.
        open(icon, title, message, buttonText, action, cancelButton ? activity.getString(R.string.button_title_cancel) : null);
    }

    public void showConfirmDialog(String title, String message, Runnable onConfirm, String confirmText, String cancelText) {
        open(0, title, message, confirmText, onConfirm, cancelText);
    }

    private void open(int icon, String title, String message, String buttonText, Runnable action, String cancelText) {
        dialog = new MatkitAlertDialogBuilder(activity, title, message, null, null, icon, -1);
        dialog.show();
        styleDialog(dialog, activity);
        // The positive button always gets a listener, and a null text becomes OK. setUp
        // upper-cases the text, so it must not be null there.
        setUp(dialog.getPositiveButton(), buttonText != null ? buttonText : activity.getString(R.string.button_title_ok), action);
        if (cancelText != null) {
            // The cancel button carries no action, so it only closes the alert.
            setUp(dialog.getNegativeButton(), cancelText, null);
        }
    }

    private void setUp(Button button, String text, Runnable action) {
        // Visibility is set here, so a button not passed through setUp keeps whatever the builder
        // gave it.
        button.setVisibility(View.VISIBLE);
        button.setText(text.toUpperCase());
        applyFont(activity, button);
        button.setOnClickListener(new AlertClickListener(this, action));
    }
}
