package app.shopify.callback;

import android.app.Activity;

import app.callbacks.EntityMapper;
import app.callbacks.ProductCallback;
import app.callbacks.ProductStore;

import com.shopify.buy3.Storefront;

import io.realm.RealmList;

import model.ThemeSettings;

/**
 * Copies the existing items, maps the new page and merges it into the store.
 * MergeCompletionCallback continues with the merged list.
 */
public final class ProductsMergeTask implements Runnable {
    public final RealmList existing;
    public final Storefront.Collection config;
    public final Activity activity;
    public final String query;
    public final ProductCallback callback;
    public final ThemeSettings options;

    public ProductsMergeTask(RealmList existing,
                               Storefront.Collection config,
                               Activity activity,
                               String query,
                               ProductCallback callback,
                               ThemeSettings options) {
        this.existing = existing;
        this.config = config;
        this.activity = activity;
        this.query = query;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public final void run() {
        RealmList existing = this.existing;
        Storefront.Collection config = this.config;
        Activity activity = this.activity;
        String query = this.query;
        ProductCallback callback = this.callback;
        ThemeSettings options = this.options;

        // A new list leaves existing unchanged, and a null existing counts as empty.
        RealmList merged = new RealmList();
        if (existing != null) {
            merged.addAll(existing);
        }
        // An empty page reports nothing loaded, with the flag from config.
        if (config.getProducts().getEdges().size() > 0) {
            RealmList result = EntityMapper.toProductEntities(config.getProducts().getEdges());
            io.realm.Realm.getDefaultInstance();
            ProductStore.mergeProducts(result,
                    new MergeCompletionCallback(merged, config, activity, query, callback, options)
            );
        } else {
            // The already accumulated existing items are not returned here.
            callback.onProductsLoaded(
                    new RealmList<>(),
                    null,
                    0,
                    config.getProducts().getPageInfo().getHasNextPage()
            );
        }
    }
}
