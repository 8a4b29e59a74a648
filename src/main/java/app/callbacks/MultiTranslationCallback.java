/*
 * Moves a translation result for a list of products onto the main looper without parsing it here.
 * A TranslateRunnable there receives the success flag, the raw values, the fields that were sent,
 * the items, and the next callback.
 */
package app.callbacks;

public class MultiTranslationCallback implements app.shopify.callback.TranslationCallback {
    public final java.util.ArrayList fields;
    public final java.util.List items;
    public final app.shopify.callback.TranslationCallback callback;

    public MultiTranslationCallback(java.util.ArrayList fields, java.util.List items, app.shopify.callback.TranslationCallback callback) {
        this.fields = fields;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new app.dispatch.TranslateRunnable(success, values, fields, items, callback
        ));
    }
}
