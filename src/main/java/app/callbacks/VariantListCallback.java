/*
 * Completes the auto-translate path for collections started from the sender. It is built with the
 * same item list that was sent, so each parsed result lines up with the collection it was built
 * from before the next callback receives the list.
 */
package app.callbacks;

/**
 * Used for collection lists. Translations parsed against fields go through
 * applyCollectionTranslations, and collections is forwarded with true on success and failure alike.
 */
public class VariantListCallback implements app.shopify.callback.TranslationCallback {
    public final java.util.ArrayList fields;
    public final java.util.List collections;
    public final app.shopify.callback.TranslationCallback callback;

    public VariantListCallback(java.util.ArrayList fields, java.util.List collections, app.shopify.callback.TranslationCallback callback) {
        this.fields = fields;
        this.collections = collections;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
        if (success) {
            java.util.ArrayList<i18n.TranslationItem> translations =
                    callbacks.TranslationClient.parseTranslations((org.json.JSONObject) values[0], fields);
            callbacks.TranslationClient.applyCollectionTranslations(collections,translations);
            this.callback.onResult(true, this.collections);
        } else {
            this.callback.onResult(true, this.collections);
        }
    }
}
