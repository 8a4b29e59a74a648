/*
 * Follows the same map-and-refresh flow as a plain sync, but guards the report with a generation
 * counter. The caller supplies a shared AtomicInteger and the value expected for this request.
 * When ProductStore.refresh answers, the BooleanCallback hears the result only if the counter
 * still holds that value. Otherwise the result is dropped without any report.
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
import java.util.concurrent.atomic.AtomicInteger;

import com.shopify.buy3.GraphCallResult;

public class StaleCheckedProductsTask implements Runnable {
    public final GraphCallResult result;
    public final ArrayList products;
    /**
     * Shared with the code that issues requests. It is read once, when the store answers, not when
     * the task starts.
     */
    public final AtomicInteger generation;
    public final int expectedGeneration;
    public final BooleanCallback listener;

    public StaleCheckedProductsTask(GraphCallResult result,
                                    ArrayList products,
                                    AtomicInteger generation,
                                    int expectedGeneration,
                                    BooleanCallback listener) {
        this.result = result;
        this.products = products;
        this.generation = generation;
        this.expectedGeneration = expectedGeneration;
        this.listener = listener;
    }

    @Override
    public void run() {
        // result must be a GraphCallResult.Success, otherwise this cast throws ClassCastException.
        List<Storefront.NodeResponse> nodes =
                ((Storefront.QueryRoot) ((GraphCallResult.Success) result).response.data).getNodes();
        // The products list is still filled and refreshed when the request has gone stale; only
        // the report is suppressed.
        products.addAll(EntityMapper.mapProducts(nodes, MatkitApplication.instance.productOptions));
        TranslationCallback callback = new TranslationCallback() {
            @Override
            public void onResult(boolean success, @Nullable Object... data) {
                // only report if no newer request has started meanwhile
                if (generation.get() == expectedGeneration) {
                    // For example, with expectedGeneration 3 the listener is called if generation
                    // reads 3 and skipped if it reads 4.
                    listener.onResult(success);
                }
            }
        };
        io.realm.Realm.getDefaultInstance();
        ProductStore.refresh(products, callback);
    }
}
