/*
 * Handles one fetched page of a paged product query and decides whether to fetch more or to
 * deliver. On success, the page's items from results[0] are appended to the shared products list.
 * While that list stays below the page limit and the connection reports another page,
 * CollectionPresenter.loadNextPage is called with the same list and the last edge's cursor, so the
 * next page keeps filling it. Otherwise the accumulated list goes to the ProductCallback.
 */
package app.shopify.callback;

import android.app.Activity;

import java.util.List;

import app.callbacks.ProductCallback;
import com.matkit.base.util.AppUtils;
import io.realm.RealmList;
import model.ThemeSettings;

public final class ProductDeliveryTask implements Runnable {
    public final List filters;
    /**
     * Accumulates across pages: the same instance is handed to loadNextPage, so each later page
     * appends to it.
     */
    public final io.realm.RealmList products;
    public final com.shopify.buy3.Storefront.ProductConnection connection;
    public final String searchText;
    public final boolean success;
    public final ProductCallback callback;
    public final ThemeSettings settings;
    public final Object[] results;
    public final List edges;
    public final Activity activity;
    public final String sortKey;

    @Override
    public final void run() {
        final boolean success = this.success;
        final Object[] results = this.results;
        final RealmList products = this.products;
        final com.shopify.buy3.Storefront.ProductConnection connection = this.connection;
        final Activity activity = this.activity;
        final String searchText = this.searchText;
        final String sortKey = this.sortKey;
        final List filters = this.filters;
        final List edges = this.edges;
        final ThemeSettings settings = this.settings;
        final ProductCallback callback = this.callback;

        if (success) {
            // results[0] holds this page's items, and null is treated as an empty page.
            RealmList list = (RealmList) results[0];
            if (list != null) {
                products.addAll(list);
            }

            // Keep loading pages until enough products are collected or no page is left
            if (products.size() < AppUtils.getPageLimit() && connection.getPageInfo().getHasNextPage()) {
                // Example: with a page limit of 20, a first page of 12 and another page available,
                // this fetches again; if the next page adds 10, a size of 22 is delivered, so the
                // count can exceed the limit.
                CollectionPresenter.loadNextPage(
                        activity,
                        searchText,
                        sortKey,
                        filters,
                        ((com.shopify.buy3.Storefront.ProductEdge) edges.get(edges.size() - 1)).getCursor(),
                        settings,
                        callback,
                        products
                );
            } else {
                // Delivers the list, the last edge's cursor, the list size and whether more pages
                // exist; edges must be non-empty, or reading its last element throws.
                callback.onProductsLoaded(
                        products,
                        ((com.shopify.buy3.Storefront.ProductEdge) edges.get(edges.size() - 1)).getCursor(),
                        products.size(),
                        connection.getPageInfo().getHasNextPage()
                );
            }
        } else {
            // On failure, products gathered from earlier pages are not delivered. An empty list
            // with count 0 is sent instead, while the more-pages flag still comes from connection.
            RealmList emptyList = new RealmList();
            callback.onProductsLoaded(emptyList, null, 0, connection.getPageInfo().getHasNextPage());
        }
    }

    public ProductDeliveryTask(
            final boolean success,
            final Object[] results,
            final RealmList products,
            final com.shopify.buy3.Storefront.ProductConnection connection,
            final Activity activity,
            final String searchText,
            final String sortKey,
            final List filters,
            final List edges,
            final ThemeSettings settings,
            final ProductCallback callback) {
        this.success = success;
        this.results = results;
        this.products = products;
        this.connection = connection;
        this.activity = activity;
        this.searchText = searchText;
        this.sortKey = sortKey;
        this.filters = filters;
        this.edges = edges;
        this.settings = settings;
        this.callback = callback;
    }
}
