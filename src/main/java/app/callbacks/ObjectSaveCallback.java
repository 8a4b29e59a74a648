/*
 * Saves a shop entity on the main thread once a translation result arrives, then forwards it with
 * true. On success it uses the shop from values[0]; on failure it uses the shop given at
 * construction.
 */
package app.callbacks;

public class ObjectSaveCallback implements app.shopify.callback.TranslationCallback {
    public final model.ShopEntity shop;
    public final app.shopify.callback.TranslationCallback callback;

    public ObjectSaveCallback(app.shopify.callback.TranslationCallback callback, model.ShopEntity shop) {
        this.callback = callback;
        this.shop = shop;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
        // Posting to the main looper keeps both the save and the callback on the UI thread,
        // whatever thread delivered the result.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new java.lang.Runnable() {
            @Override
            public void run() {
                if (success) {
                    callbacks.TranslationStore.saveShop((model.ShopEntity) values[0]);
                    callback.onResult(true, values[0]);
                } else {
                    callbacks.TranslationStore.saveShop(shop);
                    callback.onResult(true, shop);
                }
            }
        });
    }
}
