package app.shopify.callback;

import android.app.Activity;

import app.callbacks.EntityMapper;
import app.callbacks.ProductCallback;
import app.callbacks.ProductStore;

import com.shopify.buy3.b_2;

import io.realm.RealmList;

import model.ThemeSettings;

/**
 * Copies the existing items, maps the new page and merges it into the store.
 * MergeCompletionCallback continues with the merged list.
 */
public final class ProductsMergeTask implements Runnable {
    public final RealmList existing;
    public final b_2.j2_2 config;
    public final Activity activity;
    public final String query;
    public final ProductCallback callback;
    public final ThemeSettings options;

    public ProductsMergeTask(RealmList existing,
                               b_2.j2_2 config,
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
        b_2.j2_2 config = this.config;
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
        if (config.n().n().size() > 0) {
            RealmList result = EntityMapper.toProductEntities(config.n().n());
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
                    config.n().o().n()
            );
        }
    }
}
