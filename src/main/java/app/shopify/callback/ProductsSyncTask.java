/*
 * Maps the products returned by a nodes query, refreshes them in the local store and reports only
 * the success flag. The mapped entities are appended to the shared products list, which is then
 * passed to ProductStore.refresh. An anonymous TranslationCallback drops the data array and
 * forwards only the success flag to the BooleanCallback.
 */
package app.shopify.callback;

import androidx.annotation.Nullable;

import app.callbacks.BooleanCallback;
import app.callbacks.EntityMapper;
import app.callbacks.ProductStore;

import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;
import java.util.List;

import com.shopify.buy3.GraphCallResult;

public class ProductsSyncTask implements Runnable {
    public final GraphCallResult result;
    public final ArrayList products;
    public final BooleanCallback listener;

    public ProductsSyncTask(GraphCallResult result, ArrayList products, BooleanCallback listener) {
        this.result = result;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public void run() {
        // result must be a GraphCallResult.Success, otherwise this cast throws.
        List<Storefront.NodeResponse> nodes =
                ((Storefront.QueryRoot) ((GraphCallResult.Success) result).response.data).getNodes();
        // products is appended to, not replaced, so anything already in it is refreshed again
        // along with the new entities. Mapping uses the application-wide productOptions.
        products.addAll(EntityMapper.mapProducts(nodes, MatkitApplication.instance.productOptions));
        TranslationCallback callback = new TranslationCallback() {
            @Override
            public void onResult(boolean success, @Nullable Object... data) {
                listener.onResult(success);
            }
        };
        io.realm.Realm.getDefaultInstance();
        ProductStore.refresh(products, callback);
    }
}
