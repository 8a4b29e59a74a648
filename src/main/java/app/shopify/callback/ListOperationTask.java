/*
 * Finishes a list operation by optionally applying a ProductStore change to the items, then
 * calling the callback with success true and the same list. Mode 0 only passes the list on. Mode 1
 * marks the items removed, mode 2 marks them read, and any other value updates them. In every mode
 * except 0, the store call runs before the callback.
 */
package app.shopify.callback;

import app.callbacks.ProductStore;

import java.util.List;

public final class ListOperationTask implements Runnable {
    // 0 hands the list straight to the callback; other modes first run a ProductStore operation on it
    public final int mode;

    public final TranslationCallback callback;
    public final List items;

    /**
     * The two-argument constructor always selects mode 0.
     */
    public ListOperationTask(TranslationCallback callback, List items) {
        this.mode = 0;
        this.callback = callback;
        this.items = items;
    }

    /**
     * op is stored without a check, so values other than 0, 1 and 2, including negative ones,
     * reach the updateItems branch.
     */
    public ListOperationTask(List items, TranslationCallback callback, int op) {
        this.mode = op;
        if (op == 2) {
            this.items = items;
            this.callback = callback;
        } else {
            this.items = items;
            this.callback = callback;
        }
    }

    @Override public final void run() {
        switch (mode) {
            case 0: {
                // The list is passed as a single varargs argument, so the callback's data array
                // holds it as its only element.
                callback.onResult(true, items);
                break;
            }
            case 1: {
                List items = this.items;
                TranslationCallback callback = this.callback;
                ProductStore.markRemoved(items);
                callback.onResult(true, items);
                break;
            }
            case 2: {
                List items = this.items;
                TranslationCallback callback = this.callback;
                ProductStore.markRead(items);
                callback.onResult(true, items);
                break;
            }
            default: {
                List items = this.items;
                TranslationCallback callback = this.callback;
                ProductStore.updateItems(items);
                callback.onResult(true, items);
                break;
            }
        }
    }
}
