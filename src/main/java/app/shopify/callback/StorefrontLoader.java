package app.shopify.callback;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.BooleanCallback;
import app.callbacks.CompletionCallback;
import app.callbacks.ResultCallback;
import app.init.AppSetupFunction;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.shopify.buy3.b_2;

import graphql.QueryNode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import result.ResultState;

/**
 * The shop queries behind the product, content and customer callbacks.
 */
public final class StorefrontLoader {
    // Ids per nodes query when fetching products by id
    public static final int IDS_PER_QUERY = 20;

    static b_2.m8_2 nodes(List<String> ids) {
        return b_2.b(AppUtils.getQueryContext(), root -> {
            root.b("nodes");
            root.a.append("(ids:[");
            for (int i = 0; i < ids.size(); i++) {
                root.a.append(i > 0 ? "," : "");
                QueryNode.appendQuotedString(root.a, ids.get(i));
            }
            root.a.append("]){");
            app.checkout.OrderNodeFragments.ordinalOne.e(new b_2.q6_2(root.a));
            root.a.append('}');
        });
    }

    static b_2.m8_2 byHandle(String field, String handle, String selection) {
        return b_2.b(AppUtils.getQueryContext(), root -> {
            root.b(field);
            root.a.append("(handle:");
            QueryNode.appendQuotedString(root.a, handle);
            root.a.append(')').append(selection);
        });
    }

    // The listener hears once, after every query has reported.
    public static void fetchProducts(List<String> ids, ResultCallback listener) {
        if (ids.isEmpty()) {
            listener.onResult(true);
            return;
        }
        AtomicInteger counter = new AtomicInteger();
        int queries = (ids.size() + IDS_PER_QUERY - 1) / IDS_PER_QUERY;
        for (int i = 0; i < ids.size(); i += IDS_PER_QUERY) {
            b_2.m8_2 query = nodes(ids.subList(i, Math.min(ids.size(), i + IDS_PER_QUERY)));
            MatkitApplication.instance.getApiClient().query(query)
                    .enqueue(new MainThreadCounterCallback(query, counter, queries, listener));
        }
    }

    // Maps the products into the list and refreshes the store; with a generation, only the latest sync reports.
    public static void syncProducts(List<String> ids, ArrayList products, AtomicInteger generation, BooleanCallback listener) {
        int expected = generation != null ? generation.incrementAndGet() : 0;
        b_2.m8_2 query = nodes(ids);
        MatkitApplication.instance.getApiClient().query(query).enqueue(r -> {
            ResultState result = (ResultState) r;
            Runnable task;
            if (result instanceof ResultState.Success && !((ResultState.Success) result).response.hasErrors) {
                task = generation != null ? new StaleCheckedProductsTask(result, products, generation, expected, listener)
                        : new ProductsSyncTask(result, products, listener);
            } else {
                ErrorLogger.log(query, result, "Shopify", "getProductsByIds", null);
                task = () -> listener.onResult(false);
            }
            new Handler(Looper.getMainLooper()).post(task);
            return Unit.INSTANCE;
        });
    }

    public static void loadRecommendations(String productId, TranslationCallback callback) {
        b_2.m8_2 query = b_2.b(AppUtils.getQueryContext(), root -> {
            root.b("productRecommendations");
            root.a.append("(productId:");
            QueryNode.appendQuotedString(root.a, productId);
            root.a.append("){");
            new QueryFragments().a(new b_2.c8_2(root.a));
            root.a.append('}');
        });
        MatkitApplication.instance.getApiClient().query(query).enqueue(new ProductRecommendationsCallback(callback, query));
    }

    public static void loadArticle(String blogHandle, String articleHandle, TranslationCallback callback) {
        StringBuilder article = new StringBuilder("{id,title,articleByHandle(handle:");
        QueryNode.appendQuotedString(article, articleHandle);
        article.append("){id,title,handle,excerpt,tags,image{url},blog{id,title}}}");
        MatkitApplication.instance.getApiClient().query(byHandle("blogByHandle", blogHandle, article.toString()))
                .enqueue(new ContentFetchHandler(callback, 0));
    }

    public static void loadPage(String handle, TranslationCallback callback) {
        MatkitApplication.instance.getApiClient().query(byHandle("page", handle, "{id,title,handle,body}"))
                .enqueue(new ContentFetchHandler(callback, 1));
    }

    public static void loadBlog(String handle, TranslationCallback callback) {
        MatkitApplication.instance.getApiClient().query(byHandle("blogByHandle", handle, "{id,title}"))
                .enqueue(new ProductResultHandler(callback, 0));
    }

    // The shop's name and description, stored (translated where auto-translate is on) before the callback hears.
    public static void loadShop(TranslationCallback callback) {
        b_2.m8_2 query = b_2.b(AppUtils.getQueryContext(), root -> root.b("shop").a.append("{name,description}"));
        MatkitApplication.instance.getApiClient().query(query).enqueue(r -> {
            ResultState result = (ResultState) r;
            b_2.l9_2 node = result instanceof ResultState.Success && !((ResultState.Success) result).response.hasErrors
                    ? (b_2.l9_2) ((b_2.l8_2) ((ResultState.Success) result).response.data).get("shop") : null;
            if (node == null) {
                ErrorLogger.log(query, result, "Shopify", "getShop", null);
                callback.onResult(false);
            } else {
                model.ShopEntity shop = new model.ShopEntity();
                shop.id = "shop";
                shop.name = (String) node.get("name");
                shop.description = (String) node.get("description");
                app.callbacks.ProductStore.saveShop(shop, callback);
            }
            return Unit.INSTANCE;
        });
    }

    public static void refreshCustomer(String accessToken) {
        b_2.m8_2 query = customer(accessToken);
        MatkitApplication.instance.getApiClient().query(query).enqueue(new AppSetupFunction(query));
    }

    public static b_2.m8_2 customer(String accessToken) {
        return b_2.b(AppUtils.getQueryContext(), root -> {
            root.b("customer");
            root.a.append("(customerAccessToken:");
            QueryNode.appendQuotedString(root.a, accessToken);
            root.a.append("){");
            app.runtime.ShopifyCallbackAdapter.PARAM_1.i(new b_2.q3_2(root.a));
            root.a.append('}');
        });
    }

    // Re-reads the current checkout and caches it. The home's presenter then carries on loading, or offers
    // a retry (CheckoutResultHandler 2); after a session reset the callback hears in every case.
    public static void refreshCheckout(CompletionCallback callback) {
        b_2.m8_2 query = b_2.b(AppUtils.getQueryContext(), app.runtime.PlayerBundleCreator.PARAM_0);
        MatkitApplication.instance.getApiClient().query(query).enqueue(!(callback instanceof CollectionPresenter) ? new app.init.ClientSetupFunction(callback) : r -> {
            new AppSetupFunction(() -> { }).invoke(r);
            return new CheckoutResultHandler((CollectionPresenter) callback, query).invoke(r);
        });
    }

    // The payment's errorMessage, empty once it went through.
    public static void pollPayment(response.PaymentInfo payment, TranslationCallback callback) {
        b_2.m8_2 query = b_2.b(AppUtils.getQueryContext(),
                root -> root.e(new com.shopify.graphql.support.ID(payment.paymentId), app.runtime.ShopifyCallbackAdapter.PARAM_1));
        MatkitApplication.instance.getApiClient().query(query).enqueue(new CheckoutResultHandler(payment, callback));
    }
}
