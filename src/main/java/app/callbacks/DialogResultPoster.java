/*
 * Turns a translation result into a DialogRunnable posted to the main looper, so the dialog work
 * runs on the UI thread whatever thread delivered the result. The mode picks between two
 * DialogRunnable constructors that take the same values in a different argument order. Mode 0
 * passes context before values; any other mode passes values before context.
 */
package app.callbacks;

public final class DialogResultPoster implements app.shopify.callback.TranslationCallback {
    public final int mode;
    public final android.app.AlertDialog dialog;
    public final android.content.Context context;
    public final java.lang.Boolean success;

    public @Override void onResult(boolean result, java.lang.Object[] values) {
        switch (mode) {
            case 0:
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new callbacks.DialogRunnable(dialog, result, context, values, success));
                return;
            default:
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new callbacks.DialogRunnable(dialog, result, values, context, success));
                return;
        }
    }

    public DialogResultPoster(android.app.AlertDialog dialog, android.content.Context context, java.lang.Boolean success, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.context = context;
        this.success = success;
    }
}
