/*
 * Starts merging one fetched page of a collection's products into local storage. It copies the
 * products gathered so far into a new list, maps the page's edges to product entities, and passes
 * them to ProductStore.mergeProducts. The MergeCompletionCallback attached to that call receives
 * the copy, the collection and the request context so loading can continue from there. A page with
 * no edges skips storage entirely.
 */
package app.shopify.callback;

import android.app.Activity;

import app.callbacks.EntityMapper;
import app.callbacks.ProductCallback;
import app.callbacks.ProductStore;

import com.shopify.buy3.Storefront;

import io.realm.RealmList;

import model.ThemeSettings;

public final class ProductsMergeTask implements Runnable {
    /**
     * May be null, in which case it is treated as an empty list.
     */
    public final RealmList existing;
    public final Storefront.Collection collection;
    public final Activity activity;
    public final String collectionId;
    public final ProductCallback callback;
    public final ThemeSettings options;

    public ProductsMergeTask(RealmList existing,
                               Storefront.Collection collection,
                               Activity activity,
                               String collectionId,
                               ProductCallback callback,
                               ThemeSettings options) {
        this.existing = existing;
        this.collection = collection;
        this.activity = activity;
        this.collectionId = collectionId;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public final void run() {
        RealmList existing = this.existing;
        Storefront.Collection collection = this.collection;
        Activity activity = this.activity;
        String collectionId = this.collectionId;
        ProductCallback callback = this.callback;
        ThemeSettings options = this.options;

        // A new list is built instead of appending to existing, so this task does not modify the
        // caller's list.
        RealmList merged = new RealmList();
        if (existing != null) {
            merged.addAll(existing);
        }
        // An empty page reports nothing loaded, with the flag from collection.
        if (collection.getProducts().getEdges().size() > 0) {
            // Mapping runs on whichever thread runs this task, before the store call. The edges
            // are read from the same collection whose page info decides the empty case.
            RealmList result = EntityMapper.toProductEntities(collection.getProducts().getEdges());
            io.realm.Realm.getDefaultInstance();
            ProductStore.mergeProducts(result,
                    new MergeCompletionCallback(merged, collection, activity, collectionId, callback, options)
            );
        } else {
            callback.onProductsLoaded(
                    new RealmList<>(),
                    null,
                    0,
                    collection.getProducts().getPageInfo().getHasNextPage()
            );
        }
    }
}
