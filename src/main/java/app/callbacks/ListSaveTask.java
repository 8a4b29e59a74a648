/*
 * A Runnable that stores a list and then reports it, with the mode choosing which of three
 * TranslationStore methods does the storing. Mode 0 caches, mode 1 persists, and any other value
 * stores. On success values[0] must hold the list, which is stored and forwarded. Otherwise the
 * list given at construction is used.
 */
package app.callbacks;

public final class ListSaveTask implements java.lang.Runnable {
    public final int mode;
    public final boolean success;
    public final java.lang.Object[] values;
    public final app.shopify.callback.TranslationCallback callback;
    public final java.util.List list;

    public @Override void run() {
        // Every branch stores before calling back and passes true to the callback, even when
        // success is false.
        switch (mode) {
            case 0:
                if (success) {
                    // values[0] is cast to List without a check, so any other object there throws
                    // ClassCastException.
                    callbacks.TranslationStore.cacheList((java.util.List) values[0]);
                    callback.onResult(true, values[0]);
                } else {
                    callbacks.TranslationStore.cacheList(list);
                    callback.onResult(true, list);
                }
                return;
            case 1:
                if (success) {
                    callbacks.TranslationStore.persistList((java.util.List) values[0]);
                    callback.onResult(true, values[0]);
                } else {
                    callbacks.TranslationStore.persistList(list);
                    callback.onResult(true, list);
                }
                return;
            default:
                if (success) {
                    callbacks.TranslationStore.storeList((java.util.List) values[0]);
                    callback.onResult(true, values[0]);
                } else {
                    callbacks.TranslationStore.storeList(list);
                    callback.onResult(true, list);
                }
                return;
        }
    }

    public ListSaveTask(boolean success, java.lang.Object[] values, app.shopify.callback.TranslationCallback callback, java.util.List list, int mode) {
        this.mode = mode;
        switch(mode) {
            case 1:
                this.success = success;
                this.values = values;
                this.callback = callback;
                this.list = list;
            break;
            default:
                this.success = success;
                this.values = values;
                this.callback = callback;
                this.list = list;
                break;
        }
    }
}
