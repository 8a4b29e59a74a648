/*
 * Applies a translation response to a list of options and passes the list on. Parsed items are
 * matched against the fields sent with the request and handed to applyOptionTranslations together
 * with the options. The same options list is forwarded with true whether or not the request
 * succeeded, so the next step always receives it.
 */
package app.callbacks;

public class OptionListCallback implements app.shopify.callback.TranslationCallback {
    public final java.util.ArrayList fields;
    public final java.util.List options;
    public final app.shopify.callback.TranslationCallback callback;

    public OptionListCallback(java.util.ArrayList fields, java.util.List options, app.shopify.callback.TranslationCallback callback) {
        this.fields = fields;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
        if (success) {
            java.util.ArrayList<i18n.TranslationItem> translations =
                    callbacks.TranslationClient.parseTranslations((org.json.JSONObject) values[0], fields);
            callbacks.TranslationClient.applyOptionTranslations(options,translations);
            this.callback.onResult(true, this.options);
        } else {
            this.callback.onResult(true, this.options);
        }
    }
}
