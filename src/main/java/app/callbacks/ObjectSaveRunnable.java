/*
 * When run, saves the held shop and then reports that same shop to the callback with true.
 */
package app.callbacks;

public class ObjectSaveRunnable implements java.lang.Runnable {
    public final model.ShopEntity shop;
    public final app.shopify.callback.TranslationCallback callback;

    public ObjectSaveRunnable(model.ShopEntity shop, app.shopify.callback.TranslationCallback callback) {
        this.shop = shop;
        this.callback = callback;
    }

    @Override
    public void run() {
        callbacks.TranslationStore.saveShop(shop);
        callback.onResult(true, shop);
    }
}
