package app.shopify.callback;

import android.app.Activity;

import app.callbacks.ProductCallback;

import com.matkit.base.util.AppUtils;
import com.shopify.buy3.Storefront;

import io.realm.RealmList;

import java.util.List;

import model.ThemeSettings;

/**
 * Holds the outcome of one page fetch and either requests the next page or reports to the
 * callback. The constructor used decides which of two shapes run() expects.
 */
public final class ProductLoadTask implements Runnable {
    // Set by the constructor that was used; selects the branch in run()
    public final int kind;

    public final boolean success;
    public final Object[] results;
    public final RealmList items;
    public final Object source;
    public final Activity activity;
    public final Object input;
    public final ProductCallback callback;
    public final ThemeSettings options;

    public ProductLoadTask(boolean success,
                    Object[] results,
                    RealmList items,
                    Storefront.Collection source,
                    Activity activity,
                    String collectionId,
                    ProductCallback callback,
                    ThemeSettings options) {
        // Kind 1 expects input to hold the collection id and source to be a Storefront.Collection. The casts in
        // run() fail if this pairing is broken.
        this.kind = 1;
        this.success = success;
        this.results = results;
        this.items = items;
        this.source = source;
        this.activity = activity;
        this.input = collectionId;
        this.callback = callback;
        this.options = options;
    }

    public ProductLoadTask(boolean success,
                    Object[] results,
                    RealmList items,
                    Storefront.ProductConnection source,
                    Activity activity,
                    List<Storefront.ProductEdge> edges,
                    ThemeSettings options,
                    ProductCallback callback) {
        // Kind 0 expects input to hold the edge list and source to be a Storefront.ProductConnection.
        this.kind = 0;
        this.success = success;
        this.results = results;
        this.items = items;
        this.source = source;
        this.activity = activity;
        this.input = edges;
        this.options = options;
        this.callback = callback;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                boolean success = this.success;
                Object[] results = this.results;
                RealmList items = this.items;
                Storefront.ProductConnection connection = (Storefront.ProductConnection) source;
                Activity activity = this.activity;
                List<Storefront.ProductEdge> edges = (List<Storefront.ProductEdge>) input;
                ThemeSettings options = this.options;
                ProductCallback callback = this.callback;

                if (success) {
                    // When success is true, results must have at least one element. A null first
                    // entry just adds nothing.
                    RealmList result = (RealmList) results[0];
                    if (result != null) {
                        items.addAll(result);
                    }
                    // Fetching continues while the accumulated count is under the page limit and
                    // connection.getPageInfo().getHasNextPage() is true. The same items list is passed on, so each batch
                    // appends to it. For example, with a limit of 20 and 12 items so far, another
                    // load is made. edges must be non-empty, because get(size - 1) throws
                    // on an empty list.
                    if (items.size() < AppUtils.getPageLimit() && connection.getPageInfo().getHasNextPage()) {
                        CollectionPresenter.loadAllProducts(
                                activity,
                                edges.get(edges.size() - 1).getCursor(),
                                options,
                                callback,
                                items
                        );
                    } else {
                        callback.onProductsLoaded(
                                items,
                                edges.get(edges.size() - 1).getCursor(),
                                items.size(),
                                connection.getPageInfo().getHasNextPage()
                        );
                    }
                } else {
                    // On failure the callback gets an empty list, a null cursor and a count of
                    // zero, but the flag is still passed through.
                    callback.onProductsLoaded(new RealmList<>(), null, 0, connection.getPageInfo().getHasNextPage());
                }
                break;
            }
            case 1: {
                boolean success = this.success;
                Object[] results = this.results;
                RealmList items = this.items;
                Storefront.Collection collection = (Storefront.Collection) source;
                Activity activity = this.activity;
                String collectionId = (String) input;
                ProductCallback callback = this.callback;
                ThemeSettings options = this.options;

                if (success) {
                    RealmList result = (RealmList) results[0];
                    if (result != null) {
                        items.addAll(result);
                    }
                    // Same rule as kind 0, with the flag tested first. collection.getProducts().getEdges() must be
                    // non-empty for the last-element lookup to work.
                    if (collection.getProducts().getPageInfo().getHasNextPage()
                            && items.size() < AppUtils.getPageLimit()) {
                        CollectionPresenter.loadProducts(
                                activity,
                                ((Storefront.ProductEdge) collection.getProducts().getEdges().get(collection.getProducts().getEdges().size() - 1)).getCursor(),
                                collectionId,
                                callback,
                                options,
                                items
                        );
                    } else {
                        callback.onProductsLoaded(
                                items,
                                ((Storefront.ProductEdge) collection.getProducts().getEdges().get(collection.getProducts().getEdges().size() - 1)).getCursor(),
                                items.size(),
                                collection.getProducts().getPageInfo().getHasNextPage()
                        );
                    }
                } else {
                    callback.onProductsLoaded(new RealmList<>(), null, 0, collection.getProducts().getPageInfo().getHasNextPage());
                }
                break;
            }
        }
    }
}
