/*
 * Applies a translation response to a shop entity and forwards it. Items parsed against the
 * attributes sent with the request are written by applyShopTranslations. The same shop object goes
 * on with true whether or not the request succeeded, so the next step always receives a shop.
 */
package app.callbacks;

public class ProductAttributeCallback implements app.shopify.callback.TranslationCallback {
    public final model.ShopEntity target;
    public final java.util.ArrayList attributes;
    public final app.shopify.callback.TranslationCallback callback;

    public ProductAttributeCallback(java.util.ArrayList attributes, model.ShopEntity target, app.shopify.callback.TranslationCallback callback) {
        this.attributes = attributes;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
        if (success) {
            java.util.ArrayList<i18n.TranslationItem> translations = callbacks.TranslationClient.parseTranslations((org.json.JSONObject) values[0], attributes);
            callbacks.TranslationClient.applyShopTranslations(target, translations);
            this.callback.onResult(true, this.target);
        } else {
            this.callback.onResult(true, this.target);
        }
    }
}
