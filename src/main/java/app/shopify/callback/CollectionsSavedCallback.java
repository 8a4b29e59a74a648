package app.shopify.callback;

import androidx.annotation.Nullable;

import app.callbacks.BooleanCallback;

public final class CollectionsSavedCallback implements TranslationCallback {
    public final BooleanCallback callback;

    public CollectionsSavedCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... values) {
        callback.onResult(success);
    }
}
