/*
 * Builds Storefront GraphQL queries as raw text on each root query's builder and sends them
 * through the application's shared API client. Every id, handle and token is quoted through
 * QueryNode.appendQuotedString. Results go to handler objects or to inline lambdas, and failures
 * are logged through ErrorLogger under the operation name. Product fetches split ids into nodes
 * queries of IDS_PER_QUERY each. Content, shop, customer, checkout and payment reads each build a
 * single query.
 */
package app.shopify.callback;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.BooleanCallback;
import app.callbacks.CompletionCallback;
import app.callbacks.ResultCallback;
import app.init.AppSetupFunction;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.shopify.buy3.Storefront;

import graphql.QueryNode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import com.shopify.buy3.GraphCallResult;

/**
 * The shop queries behind the product, content and customer callbacks.
 */
public final class StorefrontLoader {
    // Ids per nodes query when fetching products by id
    public static final int IDS_PER_QUERY = 20;

    /**
     * Produces nodes(ids:["a","b"]){...}, with a comma before every id but the first. The node
     * fields come from OrderNodeFragments.ordinalOne. An empty list would give ids:[], which
     * fetchProducts never sends.
     */
    static Storefront.QueryRootQuery nodes(List<String> ids) {
        return Storefront.query(AppUtils.getQueryContext(), root -> {
            root.field("nodes");
            root._queryBuilder.append("(ids:[");
            for (int i = 0; i < ids.size(); i++) {
                root._queryBuilder.append(i > 0 ? "," : "");
                QueryNode.appendQuotedString(root._queryBuilder, ids.get(i));
            }
            root._queryBuilder.append("]){");
            app.checkout.OrderNodeFragments.ordinalOne.define(new Storefront.NodeQuery(root._queryBuilder));
            root._queryBuilder.append('}');
        });
    }

    /**
     * Produces field(handle:"...") followed by the selection, which is appended verbatim, so
     * callers pass it starting with its opening brace.
     */
    static Storefront.QueryRootQuery byHandle(String field, String handle, String selection) {
        return Storefront.query(AppUtils.getQueryContext(), root -> {
            root.field(field);
            root._queryBuilder.append("(handle:");
            QueryNode.appendQuotedString(root._queryBuilder, handle);
            root._queryBuilder.append(')').append(selection);
        });
    }

    // The listener hears once, after every query has reported.
    public static void fetchProducts(List<String> ids, ResultCallback listener) {
        // No ids means no query: the listener hears true at once, on the caller's thread.
        if (ids.isEmpty()) {
            listener.onResult(true);
            return;
        }
        AtomicInteger counter = new AtomicInteger();
        // Ceiling division: 45 ids give (45 + 19) / 20 = 3 queries of 20, 20 and 5 ids. Each
        // callback receives that total along with the shared counter.
        int queries = (ids.size() + IDS_PER_QUERY - 1) / IDS_PER_QUERY;
        for (int i = 0; i < ids.size(); i += IDS_PER_QUERY) {
            // subList is a view of ids, and min keeps the last batch inside the list.
            Storefront.QueryRootQuery query = nodes(ids.subList(i, Math.min(ids.size(), i + IDS_PER_QUERY)));
            MatkitApplication.instance.getApiClient().queryGraph(query)
                    .enqueue(new MainThreadCounterCallback(query, counter, queries, listener));
        }
    }

    // Maps the products into the list and refreshes the store; with a generation, only the latest sync reports.
    public static void syncProducts(List<String> ids, ArrayList products, AtomicInteger generation, BooleanCallback listener) {
        // Each call takes the next generation number, so two overlapping calls starting from 0
        // hold 1 and 2. The captured number travels with the shared counter to
        // StaleCheckedProductsTask. Without a counter the number is 0 and ProductsSyncTask is used
        // instead.
        int expected = generation != null ? generation.incrementAndGet() : 0;
        Storefront.QueryRootQuery query = nodes(ids);
        MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(r -> {
            GraphCallResult result = (GraphCallResult) r;
            Runnable task;
            // A response that carries GraphQL errors counts as a failure, the same as a failed
            // call.
            if (result instanceof GraphCallResult.Success && !((GraphCallResult.Success) result).response.hasErrors) {
                task = generation != null ? new StaleCheckedProductsTask(result, products, generation, expected, listener)
                        : new ProductsSyncTask(result, products, listener);
            } else {
                ErrorLogger.log(query, result, "Shopify", "getProductsByIds", null);
                task = () -> listener.onResult(false);
            }
            // Both outcomes, including the false report, reach the listener only on the main
            // thread.
            new Handler(Looper.getMainLooper()).post(task);
            return Unit.INSTANCE;
        });
    }

    public static void loadRecommendations(String productId, TranslationCallback callback) {
        Storefront.QueryRootQuery query = Storefront.query(AppUtils.getQueryContext(), root -> {
            root.field("productRecommendations");
            root._queryBuilder.append("(productId:");
            QueryNode.appendQuotedString(root._queryBuilder, productId);
            root._queryBuilder.append("){");
            // Recommended products use the same QueryFragments selection as the list screens.
            new QueryFragments().define(new Storefront.ProductQuery(root._queryBuilder));
            root._queryBuilder.append('}');
        });
        MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(new ProductRecommendationsCallback(callback, query));
    }

    public static void loadArticle(String blogHandle, String articleHandle, TranslationCallback callback) {
        // Nests the article lookup inside the blog lookup,
        // blogByHandle(handle:blog){id,title,articleByHandle(handle:article){...}}, so one request
        // returns both. ContentFetchHandler gets kind 0 here and kind 1 for a page.
        StringBuilder article = new StringBuilder("{id,title,articleByHandle(handle:");
        QueryNode.appendQuotedString(article, articleHandle);
        article.append("){id,title,handle,excerpt,tags,image{url},blog{id,title}}}");
        MatkitApplication.instance.getApiClient().queryGraph(byHandle("blogByHandle", blogHandle, article.toString()))
                .enqueue(new ContentFetchHandler(callback, 0));
    }

    public static void loadPage(String handle, TranslationCallback callback) {
        MatkitApplication.instance.getApiClient().queryGraph(byHandle("page", handle, "{id,title,handle,body}"))
                .enqueue(new ContentFetchHandler(callback, 1));
    }

    public static void loadBlog(String handle, TranslationCallback callback) {
        // Only the blog's id and title are requested.
        MatkitApplication.instance.getApiClient().queryGraph(byHandle("blogByHandle", handle, "{id,title}"))
                .enqueue(new ProductResultHandler(callback, 0));
    }

    // The shop's name and description, stored (translated where auto-translate is on) before the callback hears.
    public static void loadShop(TranslationCallback callback) {
        Storefront.QueryRootQuery query = Storefront.query(AppUtils.getQueryContext(), root -> root.field("shop")._queryBuilder.append("{name,description}"));
        MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(r -> {
            GraphCallResult result = (GraphCallResult) r;
            // A failed call, a response with errors and a missing shop all end in the same logged
            // false report.
            Storefront.Shop node = result instanceof GraphCallResult.Success && !((GraphCallResult.Success) result).response.hasErrors
                    ? (Storefront.Shop) ((Storefront.QueryRoot) ((GraphCallResult.Success) result).response.data).get("shop") : null;
            if (node == null) {
                ErrorLogger.log(query, result, "Shopify", "getShop", null);
                callback.onResult(false);
            } else {
                model.ShopEntity shop = new model.ShopEntity();
                // The id is fixed; the query does not ask for the shop's own id.
                shop.id = "shop";
                shop.name = (String) node.get("name");
                shop.description = (String) node.get("description");
                // saveShop takes over the callback, so on success this method never calls it
                // directly.
                app.callbacks.ProductStore.saveShop(shop, callback);
            }
            return Unit.INSTANCE;
        });
    }

    public static void refreshCustomer(String accessToken) {
        Storefront.QueryRootQuery query = customer(accessToken);
        // AppSetupFunction receives the query and handles the answer; nothing reports back to the
        // caller.
        MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(new AppSetupFunction(query));
    }

    public static Storefront.QueryRootQuery customer(String accessToken) {
        return Storefront.query(AppUtils.getQueryContext(), root -> {
            root.field("customer");
            root._queryBuilder.append("(customerAccessToken:");
            QueryNode.appendQuotedString(root._queryBuilder, accessToken);
            root._queryBuilder.append("){");
            // The customer's fields come from ShopifyCallbackAdapter.PARAM_1, placed inside
            // customer(customerAccessToken:"..."){...}. The same query is sent by refreshCustomer.
            app.runtime.ShopifyCallbackAdapter.PARAM_1.define(new Storefront.CustomerQuery(root._queryBuilder));
            root._queryBuilder.append('}');
        });
    }

    // Re-reads the current checkout and caches it. The home's presenter then carries on loading, or offers
    // a retry (CheckoutResultHandler 2); after a session reset the callback hears in every case.
    public static void refreshCheckout(CompletionCallback callback) {
        Storefront.QueryRootQuery query = Storefront.query(AppUtils.getQueryContext(), app.runtime.PlayerBundleCreator.PARAM_0);
        // Any other callback goes to ClientSetupFunction. For a CollectionPresenter, both handlers
        // see the same result in order. AppSetupFunction runs first with a do-nothing
        // continuation, then CheckoutResultHandler, whose return value becomes the call's.
        MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(!(callback instanceof CollectionPresenter) ? new app.init.ClientSetupFunction(callback) : r -> {
            new AppSetupFunction(() -> { }).invoke(r);
            return new CheckoutResultHandler((CollectionPresenter) callback, query).invoke(r);
        });
    }

    // The payment's errorMessage, empty once it went through.
    public static void pollPayment(response.PaymentInfo payment, TranslationCallback callback) {
        Storefront.QueryRootQuery query = Storefront.query(AppUtils.getQueryContext(),
                root -> root.node(new com.shopify.graphql.support.ID(payment.paymentId), app.runtime.ShopifyCallbackAdapter.PARAM_1));
        MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(new CheckoutResultHandler(payment, callback));
    }
}
