/*
 * Handles a GraphCallResult in one of two modes set by the constructor. Kind 0 posts the new
 * response to the main thread as a SupplyTask, together with an earlier result, the query, a
 * callback, a customer array, a label and a timestamp. Kind 1 handles a collection's products.
 * Errors that are not partial successes, failures and null data are logged and reported as
 * onProductsLoaded with four nulls; otherwise an empty-result task or a merge task runs on the
 * activity's UI thread.
 */
package app.shopify.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.joda.time.DateTime;

import app.callbacks.ProductCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.realm.RealmList;
import model.ThemeSettings;
import com.shopify.buy3.GraphCallResult;

public final class ProductLoadCallback implements Function1 {
    public final int kind;
    /**
     * A TranslationCallback for kind 0 and an Activity for kind 1.
     */
    public final Object context;
    public final String label;
    /**
     * An earlier GraphCallResult for kind 0 and the ProductCallback for kind 1.
     */
    public final Object target;
    public final com.shopify.buy3.Storefront.QueryRootQuery query;
    /**
     * A Customer array for kind 0 and the RealmList of products for kind 1.
     */
    public final Object items;
    /**
     * A DateTime for kind 0 and ThemeSettings for kind 1.
     */
    public final Object extra;

    @Override
    public final Object invoke(final Object obj) {
        switch (this.kind) {
            case 0: {
                // Nothing is inspected on this thread; all handling of the received response
                // happens in SupplyTask on the main looper.
                final GraphCallResult result = (GraphCallResult) this.target;
                final com.shopify.buy3.Storefront.QueryRootQuery query = this.query;
                final TranslationCallback callback = (TranslationCallback) this.context;
                final com.shopify.buy3.Storefront.Customer[] items = (com.shopify.buy3.Storefront.Customer[]) this.items;
                final String label = this.label;
                final DateTime currentDateTime = (DateTime) this.extra;
                final GraphCallResult response = (GraphCallResult) obj;
                new Handler(Looper.getMainLooper()).post(
                        new SupplyTask(response, result, query, callback, items, label, currentDateTime));
                return Unit.INSTANCE;
            }

            default: {
                final ProductCallback productResultHandler = (ProductCallback) this.target;
                final com.shopify.buy3.Storefront.QueryRootQuery query = this.query;
                final Activity activity = (Activity) this.context;
                final RealmList realmList = (RealmList) this.items;
                final String collectionId = this.label;
                final ThemeSettings themeSettings = (ThemeSettings) this.extra;
                final GraphCallResult resultState = (GraphCallResult) obj;
                if (resultState instanceof GraphCallResult.Success) {
                    if (((GraphCallResult.Success) resultState).response.hasErrors && !CollectionPresenter.isPartialSuccess(resultState)) {
                        ErrorLogger.log(query, resultState, "Shopify", "getProductsByShopifyCategoryId", null);
                        // Error reports go straight to the handler on whatever thread invoked this
                        // callback, unlike the success paths, which go through runOnUiThread.
                        productResultHandler.onProductsLoaded(null, null, null, null);
                        return Unit.INSTANCE;
                    }
                    Object data = ((GraphCallResult.Success) resultState).response.data;
                    if (data == null) {
                        ErrorLogger.log(query, resultState, "Shopify", "getProductsByShopifyCategoryId", null);
                        productResultHandler.onProductsLoaded(null, null, null, null);
                    } else {
                        com.shopify.buy3.Storefront.Collection collection = (com.shopify.buy3.Storefront.Collection) ((com.shopify.buy3.Storefront.QueryRoot) data).getNode();
                        // Missing data, or a null getProducts(), sends an empty result. Otherwise the merge
                        // runs. Both of these go through the activity's UI thread.
                        if (collection == null || collection.getProducts() == null) {
                            activity.runOnUiThread(new EmptyResultTask(productResultHandler, 0));
                        } else {
                            // At this point both the collection and its products are known to be
                            // non-null.
                            activity.runOnUiThread(new ProductsMergeTask(
                                    realmList, collection, activity, collectionId, productResultHandler, themeSettings));
                        }
                    }
                } else {
                    ErrorLogger.log(query, resultState, "Shopify", "getProductsByShopifyCategoryId", null);
                    productResultHandler.onProductsLoaded(null, null, null, null);
                }
                return Unit.INSTANCE;
            }
        }
    }


    /**
     * Builds the collection-load mode (kind 1).
     */
    public ProductLoadCallback(com.shopify.buy3.Storefront.QueryRootQuery query, ProductCallback productResultHandler, Activity activity,
                               RealmList realmList, String collectionId, ThemeSettings themeSettings) {
        this.kind = 1;
        this.query = query;
        this.target = productResultHandler;
        this.context = activity;
        this.items = realmList;
        this.label = collectionId;
        this.extra = themeSettings;
    }

    /**
     * Builds the SupplyTask mode (kind 0); the GraphCallResult passed here is stored in target and
     * handed on beside the response received later.
     */
    public ProductLoadCallback(GraphCallResult resultState, com.shopify.buy3.Storefront.QueryRootQuery query, TranslationCallback resetCallback,
                               com.shopify.buy3.Storefront.Customer[] itemArray, String operation, DateTime dateTime) {
        this.kind = 0;
        this.target = resultState;
        this.query = query;
        this.context = resetCallback;
        this.items = itemArray;
        this.label = operation;
        this.extra = dateTime;
    }
}
