/*
 * Runnable that ends a request on the UI side. The waiting dialog goes away whatever the outcome,
 * and only a false result goes on to the error dialog with the request's values.
 */
package callbacks;

import android.app.AlertDialog;
import android.content.Context;

import app.callbacks.AlertDialogHelper;

/**
 * Closes the waiting dialog; a failed result then shows its message, or the generic error.
 * The two constructors differ only in the order they take the arguments; success is not used.
 */
public final class DialogRunnable implements Runnable {
    public final AlertDialog dialog;
    public final boolean result;
    public final Context context;
    public final Object[] values;

    public DialogRunnable(AlertDialog dialog, boolean result, Context context, Object[] values, Boolean success) {
        this.dialog = dialog;
        this.result = result;
        this.context = context;
        this.values = values;
    }

    public DialogRunnable(AlertDialog dialog, boolean result, Object[] values, Context context, Boolean success) {
        this(dialog, result, context, values, success);
    }

    @Override
    public void run() {
        // The dismiss is skipped for a missing or already closed dialog, which does not stop the
        // error from showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!result) {
            new AlertDialogHelper(context).showError(values);
        }
    }
}
