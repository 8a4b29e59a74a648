/*
 * Writes a translated name and description into one page entity and forwards that page to the next
 * callback with true.
 */
package app.callbacks;

public class PageTranslationCallback implements app.shopify.callback.TranslationCallback {
    public final model.PageEntity page;
    public final java.util.ArrayList fields;
    public final app.shopify.callback.TranslationCallback callback;

    public PageTranslationCallback(java.util.ArrayList fields, model.PageEntity page, app.shopify.callback.TranslationCallback callback) {
        this.fields = fields;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
        if (success) {
            // On success values[0] must be the response JSONObject. It is parsed against the
            // fields built for this page, all of which carry index 0.
            java.util.ArrayList<i18n.TranslationItem> translations = callbacks.TranslationClient.parseTranslations((org.json.JSONObject) values[0], fields);
            model.PageEntity target = page;
            for (i18n.TranslationItem translation : translations) {
                // Only page items are applied, and their index is not read because there is just
                // one page. A property whose text was empty was never sent, so it stays unchanged.
                if (translation.section.equals("page")) {
                    if (translation.key.equals("keyName")) {
                        java.lang.String text = translation.result;
                        target.setName(text);
                    } else if (translation.key.equals("keyDesc")) {
                        java.lang.String text = translation.result;
                        target.setDescription(text);
                    }
                }
            }
            this.callback.onResult(true, target);
        } else {
            // On failure the untranslated page is still forwarded with true.
            this.callback.onResult(true, this.page);
        }
    }
}
