/*
 * Continuation of a collection translation request. fields holds the items that were sent, matched
 * holds the collections they were built from, and collections is the full list handed on.
 */
package callbacks;

/**
 * LangShop answer for the matched collections. The matched objects are the same instances as in
 * collections, so the whole list is forwarded with true, translated or not.
 */
public class CollectionTranslationCallback implements app.shopify.callback.TranslationCallback {
    public final java.util.ArrayList fields;
    public final java.util.ArrayList matched;
    public final java.util.List collections;
    public final long startMillis;
    public final app.shopify.callback.TranslationCallback callback;

    public CollectionTranslationCallback(java.util.ArrayList fields, java.util.ArrayList matched, java.util.List collections, long startMillis, app.shopify.callback.TranslationCallback callback) {
        this.fields = fields;
        this.matched = matched;
        this.collections = collections;
        this.startMillis = startMillis;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
        if (success) {
            // Answers pair with fields by position, and each item's index points into matched.
            // Both lists must therefore be in the order that was used to build the request.
            TranslationClient.applyCollectionTranslations(matched, TranslationClient.parseTranslations((org.json.JSONObject) values[0], fields));
            // Timing is logged only for a successful answer.
            android.util.Log.d("LangShop", "collections translated in " + (System.currentTimeMillis() - startMillis) + " ms");
        }
        callback.onResult(true, collections);
    }
}
