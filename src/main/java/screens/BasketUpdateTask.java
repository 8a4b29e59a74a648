/*
 * Runnable that ends a basket update on the basket screen, choosing an error message from the
 * first element of errorMessages.
 */
package screens;

import com.matkit.base.activity.CommonBasketActivity;

import java.util.Map;

import app.callbacks.AlertDialogHelper;

/**
 * The end of a basket update: success shows the basket again; a failure whose map carries a user
 * error ("error" false) shows its non-empty message, as does a failure with a message; anything else the
 * generic error.
 */
public final class BasketUpdateTask implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final Object[] errorMessages;

    public BasketUpdateTask(CommonBasketActivity activity, boolean success, Object[] errorMessages) {
        this.activity = activity;
        this.success = success;
        this.errorMessages = errorMessages;
    }

    @Override
    public void run() {
        if (this.success) {
            // recreate restarts the activity, so its views are built again.
            this.activity.recreate();
            return;
        }
        // A plain String first element is the message; any other first element, or a null or empty
        // array, starts from null.
        Object message = this.errorMessages != null && this.errorMessages.length > 0 && this.errorMessages[0] instanceof String ? this.errorMessages[0] : null;
        if (this.errorMessages != null && this.errorMessages.length > 0 && this.errorMessages[0] instanceof Map) {
            Map error = (Map) this.errorMessages[0];
            // A user error needs "error" to be exactly Boolean.FALSE; e.g. {error: false, message:
            // "Out of stock"} shows that text, while {error: true, ...} keeps the earlier value. A
            // map without "message" yields null, since null is not equal to "".
            if (Boolean.FALSE.equals(error.get("error")) && !"".equals(error.get("message"))) {
                message = error.get("message");
            }
        }
        // The message, possibly null, is always wrapped in a one-element array.
        new AlertDialogHelper(this.activity).showError(new Object[] {message});
    }
}
