/*
 * Processes one of several parallel product-by-id fetches that share an AtomicInteger counter and
 * a target total. A failed or error-only result is logged and counted here. A successful one maps
 * each node to a ProductEntity, skipping null nodes and failed mappings. It then hands the list to
 * ProductStore.saveProducts with a CounterCallback that carries the counter, total and listener,
 * and it does not increment the counter itself on that path.
 */
package app.shopify.callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import app.callbacks.EntityMapper;
import app.callbacks.ProductStore;
import app.callbacks.ResultCallback;
import model.ProductEntity;
import com.shopify.buy3.GraphCallResult;

public final class ProductFetchTask implements Runnable {
    public final GraphCallResult result;
    public final com.shopify.buy3.Storefront.QueryRootQuery query;
    /**
     * Shared by every fetch in the batch; incrementAndGet is atomic, so only one increment can
     * return the value equal to total.
     */
    public final AtomicInteger completedCount;
    public final int total;
    public final ResultCallback listener;

    public ProductFetchTask(GraphCallResult resultState, com.shopify.buy3.Storefront.QueryRootQuery query, AtomicInteger completedCount, int totalCount, ResultCallback resultCallback) {
        this.result = resultState;
        this.query = query;
        this.completedCount = completedCount;
        this.total = totalCount;
        this.listener = resultCallback;
    }

    @Override
    public final void run() {
        final GraphCallResult result = this.result;
        final com.shopify.buy3.Storefront.QueryRootQuery query = this.query;
        final AtomicInteger completedCount = this.completedCount;
        final int total = this.total;
        final ResultCallback listener = this.listener;
        if (result instanceof GraphCallResult.Success) {
            // A result with errors is still processed when CollectionPresenter.isPartialSuccess
            // accepts it.
            if (((GraphCallResult.Success) result).response.hasErrors && !
            CollectionPresenter.isPartialSuccess(result)) {
                ErrorLogger.log(query, result, "Shopify", "getShopifyProductsByIds", null);
                // Example: with a total of 3, the fetch whose increment returns 3 fires the
                // listener, and it passes true even if this fetch failed.
                if (completedCount.incrementAndGet() == total) {
                    listener.onResult(true);
                }
                return;
            }

            ArrayList<ProductEntity> products = new ArrayList<>();
            Iterator it = ((com.shopify.buy3.Storefront.QueryRoot) ((GraphCallResult.Success) result).response.data).getNodes().iterator();
            while (it.hasNext()) {
                com.shopify.buy3.Storefront.NodeResponse node = (com.shopify.buy3.Storefront.NodeResponse) it.next();
                if (node != null) {
                    // Every non-null node is cast to a Product, so the query is expected to return
                    // only products.
                    ProductEntity productEntity = EntityMapper.toProduct((com.shopify.buy3.Storefront.Product) node);
                    if (productEntity != null) {
                        products.add(productEntity);
                    }
                }
            }
            io.realm.Realm.getDefaultInstance();
            ProductStore.saveProducts(
                    products,
                    new CounterCallback(completedCount, total, listener)
            );
            return;
        }
        ErrorLogger.log(query, result, "Shopify", "getShopifyProductsByIds", null);
        if (completedCount.incrementAndGet() == total) {
            listener.onResult(true);
        }
    }
}
