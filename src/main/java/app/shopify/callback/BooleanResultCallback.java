/*
 * Adapts a ResultCallback to the TranslationCallback interface, passing on only the boolean and
 * dropping any extra objects.
 */
package app.shopify.callback;

import androidx.annotation.Nullable;

import app.callbacks.ResultCallback;

public class BooleanResultCallback implements TranslationCallback {

    public final ResultCallback callback;

    public BooleanResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... objects) {
        callback.onResult(result);
    }
}
