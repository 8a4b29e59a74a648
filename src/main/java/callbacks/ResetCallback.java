/*
 * Reacts the same way to every result: success and values are ignored and the restart always
 * happens.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;

import app.shopify.callback.TranslationCallback;

/**
 * Restarts the app from its launcher screen once a reset is done, closing the screen that asked
 * for it. The kind is not used.
 */
public final class ResetCallback implements TranslationCallback {
    public final ResetInvoker invoker;

    public ResetCallback(ResetInvoker invoker, int kind) {
        this.invoker = invoker;
    }

    @Override
    public void onResult(boolean success, Object... values) {
        Intent intent = invoker.context.getPackageManager().getLaunchIntentForPackage(invoker.context.getPackageName());
        // NEW_TASK allows starting from a context that is not an activity, and CLEAR_TASK drops
        // the existing task so the launcher screen comes up alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        invoker.context.startActivity(intent);
        if (invoker.context instanceof Activity) {
            ((Activity) invoker.context).finish();
        }
    }
}
