package app.shopify.callback;

import androidx.annotation.Nullable;

public final class ResetCallbackAdapter implements TranslationCallback {
    public final TranslationCallback callback;

    public ResetCallbackAdapter(TranslationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... values) {
        callback.onResult(success, values);
    }
}
