/*
 * When run, saves the held list and then reports that same list to the callback with true, in that
 * order.
 */
package app.callbacks;

public class ListSaveRunnable implements java.lang.Runnable {
    public final java.util.List list;
    public final app.shopify.callback.TranslationCallback callback;

    public ListSaveRunnable(java.util.List list, app.shopify.callback.TranslationCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void run() {
        callbacks.TranslationStore.saveList(list);
        callback.onResult(true, list);
    }
}
