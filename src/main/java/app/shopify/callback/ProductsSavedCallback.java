/*
 * Passes a save's success flag and values unchanged to the wrapped TranslationCallback;
 * ResetCallbackAdapter reuses it as it is.
 */
package app.shopify.callback;

import androidx.annotation.Nullable;

public class ProductsSavedCallback implements TranslationCallback {
    public final TranslationCallback callback;

    public ProductsSavedCallback(TranslationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... values) {
        callback.onResult(success, values);
    }
}
