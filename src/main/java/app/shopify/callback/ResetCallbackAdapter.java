/*
 * Adds nothing to ProductsSavedCallback: results pass straight to the wrapped callback.
 */
package app.shopify.callback;

public final class ResetCallbackAdapter extends ProductsSavedCallback {
    public ResetCallbackAdapter(TranslationCallback callback) {
        super(callback);
    }
}
