/*
 * Runnable that hands the product callback a new, empty RealmList, a null second argument, zero
 * and false.
 */
package app.shopify.callback;

import app.callbacks.ProductCallback;

import io.realm.RealmList;

/**
 * Reports an empty page with nothing more to load.
 */
public final class EmptyResultTask implements Runnable {
    public final ProductCallback callback;
    public final int kind;

    public EmptyResultTask(ProductCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A new list is made on every run, so no two callers share one.
        callback.onProductsLoaded(new RealmList<>(), null, 0, false);
    }
}
