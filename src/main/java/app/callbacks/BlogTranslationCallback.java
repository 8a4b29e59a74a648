/*
 * Receives a translation response for a list of blogs, writes each translated name and description
 * into the matching blog entity, and passes the list to the wrapped callback. fields is the same
 * item list that was sent with the request, so the parsed results can be matched against it.
 */
package app.callbacks;

public class BlogTranslationCallback implements app.shopify.callback.TranslationCallback {
    public final java.util.List blogs;
    public final java.util.ArrayList fields;
    public final app.shopify.callback.TranslationCallback callback;

    public BlogTranslationCallback(java.util.ArrayList fields, java.util.List blogs, app.shopify.callback.TranslationCallback callback) {
        this.fields = fields;
        this.blogs = blogs;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
        if (success) {
            // On success values[0] must be the response JSONObject. Each parsed item keeps the
            // blog position it was tagged with when the request was built.
            java.util.ArrayList<i18n.TranslationItem> translations = callbacks.TranslationClient.parseTranslations((org.json.JSONObject) values[0], fields);
            java.util.List target = blogs;
            for (i18n.TranslationItem translation : translations) {
                // Items of other sections or keys are skipped. translation.index selects the blog:
                // for example, index 2 with key keyDesc sets the description of blogs.get(2).
                if (translation.section.equals("blog")) {
                    if (translation.key.equals("keyName")) {
                        java.lang.String text = translation.result;
                        ((model.BlogEntity) target.get(translation.index)).setName(text);
                    } else if (translation.key.equals("keyDesc")) {
                        java.lang.String text = translation.result;
                        ((model.BlogEntity) target.get(translation.index)).setDescription(text);
                    }
                }
            }
            this.callback.onResult(true, target);
        } else {
            // On failure the untranslated list is still forwarded with true, so the next callback
            // receives the blogs either way.
            this.callback.onResult(true, this.blogs);
        }
    }
}
