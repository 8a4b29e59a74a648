package app.shopify.callback;

import android.app.Activity;

import app.callbacks.ProductCallback;

import com.matkit.base.util.AppUtils;
import com.shopify.buy3.b_2;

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
                    b_2.j2_2 source,
                    Activity activity,
                    String query,
                    ProductCallback callback,
                    ThemeSettings options) {
        // Kind 1 expects input to hold the query String and source to be a b_2.j2_2. The casts in
        // run() fail if this pairing is broken.
        this.kind = 1;
        this.success = success;
        this.results = results;
        this.items = items;
        this.source = source;
        this.activity = activity;
        this.input = query;
        this.callback = callback;
        this.options = options;
    }

    public ProductLoadTask(boolean success,
                    Object[] results,
                    RealmList items,
                    b_2.t7_2 source,
                    Activity activity,
                    List<b_2.w7_2> lastBreadcrumb,
                    ThemeSettings options,
                    ProductCallback callback) {
        // Kind 0 expects input to hold the breadcrumb list and source to be a b_2.t7_2.
        this.kind = 0;
        this.success = success;
        this.results = results;
        this.items = items;
        this.source = source;
        this.activity = activity;
        this.input = lastBreadcrumb;
        this.options = options;
        this.callback = callback;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                boolean success = this.success;
                Object[] results = this.results;
                RealmList items = this.items;
                b_2.t7_2 coll = (b_2.t7_2) source;
                Activity activity = this.activity;
                List<b_2.w7_2> lastBreadcrumb = (List<b_2.w7_2>) input;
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
                    // coll.o().n() is true. The same items list is passed on, so each batch
                    // appends to it. For example, with a limit of 20 and 12 items so far, another
                    // load is made. lastBreadcrumb must be non-empty, because get(size - 1) throws
                    // on an empty list.
                    if (items.size() < AppUtils.getPageLimit() && coll.o().n()) {
                        CollectionPresenter.loadCollection(
                                activity,
                                lastBreadcrumb.get(lastBreadcrumb.size() - 1).n(),
                                options,
                                callback,
                                items
                        );
                    } else {
                        callback.onProductsLoaded(
                                items,
                                lastBreadcrumb.get(lastBreadcrumb.size() - 1).n(),
                                items.size(),
                                coll.o().n()
                        );
                    }
                } else {
                    // On failure the callback gets an empty list, a null cursor and a count of
                    // zero, but the flag is still passed through.
                    callback.onProductsLoaded(new RealmList<>(), null, 0, coll.o().n());
                }
                break;
            }
            case 1: {
                boolean success = this.success;
                Object[] results = this.results;
                RealmList items = this.items;
                b_2.j2_2 prodCol = (b_2.j2_2) source;
                Activity activity = this.activity;
                String query = (String) input;
                ProductCallback callback = this.callback;
                ThemeSettings options = this.options;

                if (success) {
                    RealmList result = (RealmList) results[0];
                    if (result != null) {
                        items.addAll(result);
                    }
                    // Same rule as kind 0, with the flag tested first. prodCol.n().n() must be
                    // non-empty for the last-element lookup to work.
                    if (prodCol.n().o().n()
                            && items.size() < AppUtils.getPageLimit()) {
                        CollectionPresenter.loadProducts(
                                activity,
                                ((b_2.w7_2) prodCol.n().n().get(prodCol.n().n().size() - 1)).n(),
                                query,
                                callback,
                                options,
                                items
                        );
                    } else {
                        callback.onProductsLoaded(
                                items,
                                ((b_2.w7_2) prodCol.n().n().get(prodCol.n().n().size() - 1)).n(),
                                items.size(),
                                prodCol.n().o().n()
                        );
                    }
                } else {
                    callback.onProductsLoaded(new RealmList<>(), null, 0, prodCol.n().o().n());
                }
                break;
            }
        }
    }
}
