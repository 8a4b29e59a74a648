/*
 * Saves a list on the main thread after a translation result arrives, then forwards it. On success
 * the list in values[0] is saved and passed on. On failure the list given at construction is saved
 * and passed on instead. Either way the wrapped callback receives true.
 */
package app.callbacks;

public class ListSaveCallback implements app.shopify.callback.TranslationCallback {
    public final app.shopify.callback.TranslationCallback callback;
    public final java.util.List list;

    public ListSaveCallback(app.shopify.callback.TranslationCallback callback, java.util.List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
        // Posting to the main looper moves both the save and the callback onto the UI thread,
        // whatever thread delivered the result.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new java.lang.Runnable() {
            @Override
            public void run() {
                if (success) {
                    callbacks.TranslationStore.saveList((java.util.List) values[0]);
                    callback.onResult(true, values[0]);
                } else {
                    callbacks.TranslationStore.saveList(list);
                    callback.onResult(true, list);
                }
            }
        });
    }
}
