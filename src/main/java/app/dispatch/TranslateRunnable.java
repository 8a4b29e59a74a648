/*
 * Splits one batch translation response across products. Each TranslationItem's index picks its
 * product, and its answer is taken at its own position in to_words. Each product's share goes to a
 * ProductTranslationCallback before the outer callback receives items.
 */
package app.dispatch;

/**
 * Applies product translations on the main looper. Each item's index picks the product in items,
 * whose own items and answers go through ProductTranslationCallback.
 */
public class TranslateRunnable implements java.lang.Runnable {
    public final boolean success;
    public final java.lang.Object[] values;
    public final java.util.ArrayList fields;
    public final java.util.List items;
    public final app.shopify.callback.TranslationCallback callback;

    public TranslateRunnable(boolean success, java.lang.Object[] values, java.util.ArrayList fields, java.util.List items, app.shopify.callback.TranslationCallback callback) {
        this.success = success;
        this.values = values;
        this.fields = fields;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (success) {
            // values[0] must be a JSONObject. A missing to_words array gives null answers rather
            // than a failure.
            org.json.JSONArray words = ((org.json.JSONObject) values[0]).optJSONArray("to_words");
            for (int i = 0; i < items.size(); i++) {
                java.util.ArrayList own = new java.util.ArrayList();
                java.util.List<Object> answers = new java.util.ArrayList<>();
                for (int f = 0; f < fields.size(); f++) {
                    if (((i18n.TranslationItem) fields.get(f)).index == i) {
                        own.add(fields.get(f));
                        // Positions line up across fields and words. With indices [0,1,0] and
                        // words [a,b,c], product 0 gets [a,c] and product 1 gets [b].
                        answers.add(words == null ? null : words.opt(f));
                    }
                }
                new app.callbacks.ProductTranslationCallback(own, (model.ProductEntity) items.get(i), (s, v) -> { })
                        .onResult(true, new org.json.JSONObject(java.util.Collections.singletonMap("to_words", new org.json.JSONArray(answers))));
            }
        }
        // Reached whether or not success is set, and it always reports true with items.
        callback.onResult(true, items);
    }
}
