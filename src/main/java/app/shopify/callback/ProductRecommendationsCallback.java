/*
 * Handles the result of a Storefront product recommendations query. In mode 0 it only posts the
 * result, callback and query to the main looper in a QueryResultRunnable. In mode 1 it filters,
 * maps and saves the recommended products itself. It keeps products whose product type is empty or
 * lacks the excluded tag, maps each to a ProductEntity, and saves the list through ProductStore,
 * whose ProductsSavedCallback reports to the TranslationCallback. A missing or empty
 * recommendation list, a GraphQL error that CollectionPresenter does not count as ignorable, and a
 * transport failure each report false.
 */
package app.shopify.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.callbacks.EntityMapper;
import app.callbacks.ProductStore;
import com.shopify.buy3.Storefront.QueryRoot;
import com.shopify.buy3.Storefront.QueryRootQuery;
import com.shopify.buy3.Storefront.Product;
import kotlin.jvm.functions.Function1;
import io.realm.Realm;
import io.realm.RealmList;
import model.ProductEntity;
import com.shopify.buy3.GraphCallResult;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * kind comes from the constructor's parameter order. Callback first gives 0, which only posts the
 * result to the main thread. Query first gives 1, which parses and stores it.
 */
public final class ProductRecommendationsCallback implements Function1 {
    public final int kind;
    public final TranslationCallback callback;
    public final QueryRootQuery query;

    public ProductRecommendationsCallback(TranslationCallback translationCallback, QueryRootQuery query) {
        this.kind = 0;
        this.callback = translationCallback;
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                new Handler(Looper.getMainLooper()).post(new com.facebook.login.QueryResultRunnable((GraphCallResult) obj, this.callback, this.query));
                return Unit.INSTANCE;
            default:
                TranslationCallback translationCallback = this.callback;
                QueryRootQuery query = this.query;
                GraphCallResult resultState = (GraphCallResult) obj;
                if (resultState instanceof GraphCallResult.Success) {
                    GraphCallResult.Success success = (GraphCallResult.Success) resultState;
                    // A response with errors is still read when
                    // CollectionPresenter.isIgnorableError accepts it.
                    if (!success.response.hasErrors || CollectionPresenter.isIgnorableError(resultState)) {
                        List products = (List) ((QueryRoot) success.response.data).get("productRecommendations");
                        if (products != null && products.size() > 0) {
                            // Leave out products that carry the design tag
                            ArrayList filteredProducts = new ArrayList();
                            for (Product product : (List<Product>) products) {
                                if (TextUtils.isEmpty(product.getProductType())) {
                                    filteredProducts.add(product);
                                } else if (!TextUtils.isEmpty(product.getProductType()) && !product.getProductType().contains("zakeke-design-tag")) {
                                    filteredProducts.add(product);
                                }
                            }
                            RealmList realmList = new RealmList<>();
                            for (Product product : (ArrayList<Product>) filteredProducts) {
                                if (product != null) {
                                    ProductEntity entity = EntityMapper.toProduct(product);
                                    // A null result from EntityMapper.toProduct is dropped, not
                                    // stored.
                                    if (entity != null) {
                                        realmList.add(entity);
                                    }
                                }
                            }
                            Realm.getDefaultInstance();
                            // An empty list can reach the save when every product was filtered
                            // out; false is reported only when the response list itself was null
                            // or empty.
                            ProductStore.saveProducts(realmList, new ProductsSavedCallback(translationCallback));
                        } else {
                            translationCallback.onResult(false);
                        }
                    } else {
                        ErrorLogger.log(query, resultState, "Shopify", "getProductRecommendationsById", null);
                        translationCallback.onResult(false);
                    }
                } else {
                    ErrorLogger.log(query, resultState, "Shopify", "getProductRecommendationsById", null);
                    translationCallback.onResult(false);
                }
                return Unit.INSTANCE;
        }
    }

    public ProductRecommendationsCallback(QueryRootQuery query, TranslationCallback translationCallback) {
        this.kind = 1;
        this.query = query;
        this.callback = translationCallback;
    }
}
