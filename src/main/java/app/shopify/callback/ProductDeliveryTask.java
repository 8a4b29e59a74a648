package app.shopify.callback;

import android.app.Activity;

import java.util.List;

import app.callbacks.ProductCallback;
import com.matkit.base.util.AppUtils;
import io.realm.RealmList;
import model.ThemeSettings;

/**
 * Handles one page of a paged product load. Each page is appended to the shared products list,
 * which is then passed back into the next load.
 */
public final class ProductDeliveryTask implements Runnable {
    public final List filters;
    public final io.realm.RealmList products;
    public final com.shopify.buy3.Storefront.ProductConnection shop;
    public final String shopDomain;
    public final boolean success;
    public final ProductCallback listener;
    public final ThemeSettings callback;
    public final Object[] results;
    public final List sortOptions;
    public final Activity activity;
    public final String token;

    @Override
    public final void run() {
        final boolean success = this.success;
        final Object[] results = this.results;
        final RealmList products = this.products;
        final com.shopify.buy3.Storefront.ProductConnection shop = this.shop;
        final Activity activity = this.activity;
        final String shopDomain = this.shopDomain;
        final String token = this.token;
        final List filters = this.filters;
        final List sortOptions = this.sortOptions;
        final ThemeSettings callback = this.callback;
        final ProductCallback resultCallback = this.listener;

        if (success) {
            // results[0] holds this page's list. A null page adds nothing, but paging can still
            // continue if more pages remain.
            RealmList list = (RealmList) results[0];
            if (list != null) {
                products.addAll(list);
            }

            // Keep loading pages until enough products are collected or no page is left
            if (products.size() < AppUtils.getPageLimit() && shop.getPageInfo().getHasNextPage()) {
                // The same products list is passed on, so later pages keep appending to it.
                CollectionPresenter.loadNextPage(
                        activity,
                        shopDomain,
                        token,
                        filters,
                        ((com.shopify.buy3.Storefront.ProductEdge) androidx.appcompat.view.menu.a_2.a(sortOptions, -1)).getCursor(),
                        callback,
                        resultCallback,
                        products
                );
            } else {
                // The count is the total gathered across all pages, not just this page's size.
                resultCallback.onProductsLoaded(
                        products,
                        ((com.shopify.buy3.Storefront.ProductEdge) androidx.appcompat.view.menu.a_2.a(sortOptions, -1)).getCursor(),
                        products.size(),
                        shop.getPageInfo().getHasNextPage()
                );
            }
        } else {
            // On failure, products gathered from earlier pages are not delivered. An empty list
            // with count 0 is sent instead, while the more-pages flag still comes from shop.
            RealmList emptyList = new RealmList();
            resultCallback.onProductsLoaded(emptyList, null, 0, shop.getPageInfo().getHasNextPage());
        }
    }

    public ProductDeliveryTask(
            final boolean success,
            final Object[] results,
            final RealmList products,
            final com.shopify.buy3.Storefront.ProductConnection shop,
            final Activity activity,
            final String shopDomain,
            final String token,
            final List filters,
            final List sortOptions,
            final ThemeSettings callback,
            final ProductCallback listener) {
        this.success = success;
        this.results = results;
        this.products = products;
        this.shop = shop;
        this.activity = activity;
        this.shopDomain = shopDomain;
        this.token = token;
        this.filters = filters;
        this.sortOptions = sortOptions;
        this.callback = callback;
        this.listener = listener;
    }
}
