package app.callbacks;

/**
 * Used for collection lists despite its field names. Translations parsed against fields go through
 * applyCollectionTranslations, and variants is forwarded with true on success and failure alike.
 */
public class VariantListCallback implements app.shopify.callback.TranslationCallback {
    public final java.util.ArrayList fields;
    public final java.util.List variants;
    public final app.shopify.callback.TranslationCallback callback;

    public VariantListCallback(java.util.ArrayList fields, java.util.List variants, app.shopify.callback.TranslationCallback callback) {
        this.fields = fields;
        this.variants = variants;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
        if (success) {
            java.util.ArrayList<i18n.TranslationItem> translations =
                    callbacks.TranslationClient.parseTranslations((org.json.JSONObject) values[0], fields);
            callbacks.TranslationClient.applyCollectionTranslations(variants,translations);
            this.callback.onResult(true, this.variants);
        } else {
            this.callback.onResult(true, this.variants);
        }
    }
}
