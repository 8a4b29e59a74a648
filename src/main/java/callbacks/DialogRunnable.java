package callbacks;

import android.app.AlertDialog;
import android.content.Context;

import app.callbacks.AlertDialogHelper;

/**
 * Closes the waiting dialog; a failed result then shows its message, or the generic error.
 * Kind 0 and kind 1 differ only in the order their constructors take the arguments.
 */
public final class DialogRunnable implements Runnable {
    public final int kind;
    public final AlertDialog dialog;
    public final boolean result;
    public final Context context;
    public final Object[] values;
    public final Boolean success;

    public DialogRunnable(AlertDialog dialog, boolean result, Context context, Object[] values, Boolean success) {
        this.kind = 0;
        this.dialog = dialog;
        this.result = result;
        this.context = context;
        this.values = values;
        this.success = success;
    }

    public DialogRunnable(AlertDialog dialog, boolean result, Object[] values, Context context, Boolean success) {
        this.kind = 1;
        this.dialog = dialog;
        this.result = result;
        this.context = context;
        this.values = values;
        this.success = success;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!result) {
            new AlertDialogHelper(context).showError(values);
        }
    }
}
