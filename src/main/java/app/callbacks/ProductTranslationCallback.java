/*
 * Writes translated text back into one product: its name and description, the names of its variant
 * types, and the names of the variant infos inside its variant groups. The product object is
 * forwarded with true on success and on failure alike.
 */
package app.callbacks;

public class ProductTranslationCallback implements app.shopify.callback.TranslationCallback {
    public final model.ProductEntity product;
    public final java.util.ArrayList fields;
    public final app.shopify.callback.TranslationCallback callback;

    public ProductTranslationCallback(java.util.ArrayList fields, model.ProductEntity product, app.shopify.callback.TranslationCallback callback) {
        this.fields = fields;
        this.product = product;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
        if (success) {
            // Items are parsed against the fields sent with the request, so each keeps the
            // section, key and position indices it was built with.
            java.util.ArrayList<i18n.TranslationItem> translations = callbacks.TranslationClient.parseTranslations((org.json.JSONObject) values[0], fields);
            model.ProductEntity target = product;
            for (i18n.TranslationItem translation : translations) {
                // Only product items are applied, and items with any other key are skipped.
                if (translation.section.equals("product")) {
                    if (translation.key.equals("keyName")) {
                        target.setName(translation.result);
                    } else if (translation.key.equals("keyDesc")) {
                        target.setDescription(translation.result);
                    } else if (translation.key.equals("keyVariantType")) {
                        ((model.ProductVariantType) target.getVariantTypes().get(translation.subIndex)).setName(translation.result);
                    } else if (translation.key.equals("keyVariantInfo")) {
                        ((model.ProductVariantInfo) ((model.ProductVariantGroup) target.getVariantGroups().get(translation.subIndex)).getVariantInfos().get(translation.innerIndex)).setName(translation.result);
                    }
                }
            }
            this.callback.onResult(true, target);
        } else {
            this.callback.onResult(true, this.product);
        }
    }
}
