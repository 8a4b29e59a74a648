/*
 * Drives the home screen's startup loading by name. start seeds pendingRequests with initialData,
 * showcase, reviewSort and shop, and reload sends each name still pending. Each success handler
 * removes its name and calls onRequestFinished, which posts a refresh task to the main looper once
 * the set is empty. Initial data swaps its name for collection, so the refresh also waits for the
 * collections. The static loaders build Storefront GraphQL queries, with page writing the
 * connection arguments, and enqueue them on the app's GraphQL client.
 */
package app.shopify.callback;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.ErrorReporter;

import com.google.gson.Gson;
import com.matkit.MatkitApplication;
import com.matkit.theme5.activity.Theme5MainActivity;

import io.swagger.client.ApiException;
import io.swagger.client.Configuration;
import io.swagger.client.api.ConfigEndpointsApi;
import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The home screen's loader. Initial data, showcase sections and review sort options come from the
 * app backend, each falling back to its cached JSON; the shop's collections follow the initial
 * data, and the shop's texts are loaded alongside. A request stays in pendingRequests until it is answered.
 */
public class CollectionPresenter implements app.callbacks.CompletionCallback {
    /**
     * Total tries per cycle: the first failure retries once, and the second falls back to the
     * cache.
     */
    public static final int INITIAL_DATA_ATTEMPTS = 2;

    public final Activity activity;
    public final SharedPreferences preferences;
    /**
     * Names of requests not yet answered; once the set is empty, onRequestFinished posts a
     * refresh. "collection" joins only when the initial data arrives.
     */
    public final Set<String> pendingRequests = new HashSet<>();
    public final List<String> selectedIds = new ArrayList<>();
    public ErrorReporter errorReporter;
    public model.ShopSettings shopSettings;
    public long startTime;
    /**
     * Failures since the last fallback; reset to 0 when the fallback runs.
     */
    public int initialDataAttempts;
    public int position;
    // The sections the home screen shows
    public List<ShowcaseItemDto> showcase = new ArrayList<>();
    /**
     * One Gson instance serialises both cached lists and is shared through getGson.
     */
    private final Gson gson = new Gson();

    public CollectionPresenter(Activity activity) {
        this.activity = activity;
        this.preferences = MatkitApplication.instance.preferences;
        // reportFailure still checks this for null, since the field is public and can be
        // reassigned.
        this.errorReporter = new ErrorReporter(activity);
    }

    public Gson getGson() {
        return gson;
    }

    public boolean isPending(String request) {
        return pendingRequests.contains(request);
    }

    public void start() {
        startTime = System.currentTimeMillis();
        // The names are added before reload. Otherwise reload would send nothing, and its final
        // onRequestFinished would post the refresh at once.
        pendingRequests.addAll(Arrays.asList("initialData", "showcase", "reviewSort", "shop"));
        reload();
        String notificationId = activity.getIntent().getStringExtra("notificationId");
        if (notificationId != null) {
            reportNotification(notificationId);
        }
        syncCustomer();
    }

    // A signed-in customer's info, and the open checkout, are read again from the shop.
    public void syncCustomer() {
        model.UserModel user = app.callbacks.RealmQueries.getCurrentUser(io.realm.Realm.getDefaultInstance());
        // A customer refresh needs both a signed-in user and an access token; otherwise only the
        // checkout may be refreshed.
        if (user != null && user.getAccessToken() != null) {
            StorefrontLoader.refreshCustomer(user.getAccessToken());
        }
        if (MatkitApplication.instance.checkout != null) {
            // Passes this as the CompletionCallback, so onComplete rechecks the pending requests
            // afterwards.
            StorefrontLoader.refreshCheckout(this);
        }
    }

    // The checkout was read again, or could not be.
    @Override
    public void onComplete() {
        // The checkout refresh adds no name, so this posts a refresh only if nothing else is
        // pending.
        onRequestFinished();
    }

    // Sends again each request still pending; with none, the screen is refreshed.
    public void reload() {
        ConfigEndpointsApi api = new ConfigEndpointsApi(Configuration.getDefaultApiClient());
        if (isPending("initialData")) {
            // The tag is "initialData" here and "initialDataRetry" on the retry path.
            api.getInitialDataAsync(new InitialDataCallback(this, "initialData"));
        }
        if (isPending("showcase")) {
            // ConfigListCallback gets kind 1 for the showcase request and kind 2 for review sort.
            api.getShowcaseAsync(new ConfigListCallback(this, 1));
        }
        if (isPending("reviewSort")) {
            api.getReviewSortAsync(new ConfigListCallback(this, 2));
        }
        // Once the collections are in, reload() runs again for what is still pending.
        if (isPending("collection")) {
            // Passes true as CollectionCallback's flag, where onInitialDataLoaded passes false.
            loadCollections(activity, null, new listeners.CollectionCallback(this, true, 0), new ArrayList());
        }
        if (isPending("shop")) {
            StartupListener startup = new StartupListener();
            startup.presenter = this;
            // The StartupListener is given this presenter before loadShop is called, and
            // MainThreadCallbackAdapter wraps it for the shop answer.
            StorefrontLoader.loadShop(new MainThreadCallbackAdapter(startup));
        }
        onRequestFinished();
    }

    public void onInitialDataLoaded(InitialDataConfigDto config) {
        // Categories go on the application instance; shopSettings is null when the config lacks
        // it.
        MatkitApplication.instance.categories = config.categories;
        shopSettings = config.shopSettings;
        // The shop's integrations (translation services among them) are kept in the store.
        if (config.integrations != null) {
            // copyToRealmOrUpdate inserts new integration rows and replaces existing ones that
            // have the same primary key.
            io.realm.Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(config.integrations));
        }
        if (config.shopSettings != null && config.shopSettings.getInfoMessage() != null) {
            // The info message is shown later, through a DeferredAction posted to the main looper,
            // not inline.
            new Handler(Looper.getMainLooper()).post(new app.callbacks.DeferredAction(activity, config.shopSettings));
        }
        // initialData is removed and collection is added with no onRequestFinished call between
        // them. The set therefore never empties here, and no early refresh is posted.
        pendingRequests.remove("initialData");
        pendingRequests.add("collection");
        loadCollections(activity, null, new listeners.CollectionCallback(this, false, 0), new ArrayList());
    }

    public void onShowcaseLoaded(List items, boolean fromCache) {
        // Cached input is not written back; only a network answer replaces the stored
        // showcaseJson.
        if (!fromCache) {
            preferences.edit().putString("showcaseJson", gson.toJson(items)).apply();
        }
        showcase = items;
        pendingRequests.remove("showcase");
        onRequestFinished();
    }

    public void onReviewSortLoaded(ArrayList items) {
        // There is no fromCache flag here, so every call rewrites reviewSortJson.
        preferences.edit().putString("reviewSortJson", gson.toJson(items)).apply();
        MatkitApplication.instance.reviewSortList = items;
        pendingRequests.remove("reviewSort");
        onRequestFinished();
    }

    // Once nothing is pending, the home screen is refreshed.
    public void onRequestFinished() {
        // Each call that finds the set empty posts another TaskRunnable, so several calls after
        // completion post several refreshes.
        if (pendingRequests.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(new app.media.TaskRunnable(this));
        }
    }

    public void refresh() {
        // Only a Theme5MainActivity is refreshed, through DispatchRunnable on its UI thread; other
        // activities get nothing.
        if (activity instanceof Theme5MainActivity) {
            activity.runOnUiThread(new androidx.constraintlayout.helper.widget.DispatchRunnable((Theme5MainActivity) activity));
        }
    }

    public void refreshList() {
        refresh();
    }

    public void removeItem(int index) {
        refresh();
    }

    public void onPositionChanged(int position) {
        this.position = position;
    }

    public void continueLoading() {
        onRequestFinished();
    }

    public void load(int mode) {
        // Only rechecks the pending set, whatever mode is.
        onRequestFinished();
    }

    // The push notification the screen was opened from is reported delivered and read.
    public void reportNotification(String notificationId) {
        NotificationEndpointsApi api = new NotificationEndpointsApi(Configuration.getDefaultApiClient());
        // The delivered and read reports are sent independently, so their answers may arrive in
        // either order.
        api.notificationDeliveredAsync(notificationId, new NotificationDeliveryCallback(api, notificationId));
        api.notificationReadAsync(notificationId, new NotificationReadCallback(this, notificationId, notificationId));
    }

    // No retry is offered.
    public static void reportFailure(CollectionPresenter presenter, ApiException e, int statusCode) {
        if (presenter.errorReporter != null) {
            // The status code is passed through, with null as the last argument.
            presenter.errorReporter.report(presenter, e, statusCode, null);
        }
    }

    // Retries while attempts remain, then falls back to the cached initial data.
    public static void onInitialDataFailed(CollectionPresenter presenter, int statusCode) {
        // The first failure makes the count 1, which is below 2, so one retry goes out. The second
        // failure makes it 2, so the counter resets and ConfigLoadTask falls back.
        if (++presenter.initialDataAttempts < INITIAL_DATA_ATTEMPTS) {
            new ConfigEndpointsApi(Configuration.getDefaultApiClient()).getInitialDataAsync(new InitialDataCallback(presenter, "initialDataRetry"));
        } else {
            presenter.initialDataAttempts = 0;
            // Runs synchronously on the thread that reported the failure, passing the status code
            // and null.
            new ConfigLoadTask(presenter, null, statusCode, 0).run();
        }
    }

    // The shop is in, once its start-up time is logged.
    public static void reportStartup(CollectionPresenter presenter) {
        // Clearing shop can be the last step that empties the set and posts the refresh.
        presenter.pendingRequests.remove("shop");
        presenter.onRequestFinished();
    }

    // Storefront loaders; page size is capped by the shop.

    public static void loadCollections(android.content.Context context, String cursor, app.callbacks.BooleanCallback callback, ArrayList collections) {
        // Requests 250 collections per page, a fixed count, unlike the product loaders, which use
        // getPageLimit.
        com.shopify.buy3.Storefront.QueryRootQuery query = com.shopify.buy3.Storefront.query(com.matkit.base.util.AppUtils.getQueryContext(), root -> {
            root.field("collections");
            // page must follow field and precede the selection. With a cursor, it writes
            // (first:250,after:"cursor").
            page(root._queryBuilder, 250, cursor, null, null, null);
            root._queryBuilder.append("{edges{cursor,node{");
            new com.shopify.buy3.Storefront.CollectionQuery(root._queryBuilder).field("title").field("handle").field("description").field("image");
            root._queryBuilder.append("{url,id}}},pageInfo{hasNextPage}}");
        });
        MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(new CollectionsLoadCallback(query, callback, collections, context));
    }

    // One page of a collection's products; ProductLoadTask asks for the next.
    public static void loadProducts(Activity activity, String cursor, String collectionId, app.callbacks.ProductCallback callback,
                                    model.ThemeSettings settings, io.realm.RealmList items) {
        com.shopify.buy3.Storefront.QueryRootQuery query = com.shopify.buy3.Storefront.query(com.matkit.base.util.AppUtils.getQueryContext(),
                root -> root.node(new com.shopify.graphql.support.ID(collectionId), node -> {
                    node.inlineFragment("Collection");
                    new com.shopify.buy3.Storefront.CollectionQuery(node._queryBuilder).field("products");
                    page(node._queryBuilder, com.matkit.base.util.AppUtils.getPageLimit(), cursor, null, null, null);
                    // This '{' and the "}}" below bracket the products selection written by
                    // ordinalNine, so edits must keep the braces balanced.
                    node._queryBuilder.append('{');
                    app.checkout.CheckoutFragments.ordinalNine.define(new com.shopify.buy3.Storefront.ProductConnectionQuery(node._queryBuilder));
                    node._queryBuilder.append("}}");
                }));
        MatkitApplication.instance.getApiClient().queryGraph(query)
                .enqueue(new ProductLoadCallback(query, callback, activity, items, collectionId, settings));
    }

    // One page of the shop's product list; ProductLoadTask kind 0 asks for the next.
    public static void loadAllProducts(Activity activity, String cursor, model.ThemeSettings settings,
                                      app.callbacks.ProductCallback callback, io.realm.RealmList items) {
        // There is no search text, sort key or filters, so page writes only first and after.
        loadProductPage(activity, cursor, null, null, null, callback, (ok, values, connection, edges) ->
                new ProductLoadTask(ok, values, items, connection, activity, edges, settings, callback));
    }

    // One page of products matching the search text and filters, in sortKey order; ProductDeliveryTask asks for the next.
    public static void loadNextPage(Activity activity, String searchText, String sortKey, List filters, String cursor,
                                    model.ThemeSettings settings, app.callbacks.ProductCallback callback, io.realm.RealmList products) {
        // searchText, sortKey and filters go to ProductDeliveryTask as well as into the query.
        loadProductPage(activity, cursor, searchText, sortKey, filters, callback, (ok, values, connection, edges) ->
                new ProductDeliveryTask(ok, values, products, connection, activity, searchText, sortKey, filters, edges, settings, callback));
    }

    /**
     * Lets the shared loader build the caller's UI task from the merge result, the connection and
     * its edges.
     */
    interface PageTask {
        Runnable create(boolean ok, Object[] values, com.shopify.buy3.Storefront.ProductConnection connection, List edges);
    }

    static void loadProductPage(Activity activity, String cursor, String searchText, String sortKey, List filters,
                                app.callbacks.ProductCallback callback, PageTask task) {
        com.shopify.buy3.Storefront.QueryRootQuery query = com.shopify.buy3.Storefront.query(com.matkit.base.util.AppUtils.getQueryContext(), root -> {
            root.field("products");
            page(root._queryBuilder, com.matkit.base.util.AppUtils.getPageLimit(), cursor, searchText, filters, sortKey);
            root._queryBuilder.append('{');
            app.runtime.ShopifyCallbackAdapter.PARAM_1.define(new com.shopify.buy3.Storefront.ProductConnectionQuery(root._queryBuilder));
            root._queryBuilder.append('}');
        });
        MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(r -> {
            Object data = r instanceof com.shopify.buy3.GraphCallResult.Success ? ((com.shopify.buy3.GraphCallResult.Success) r).response.data : null;
            com.shopify.buy3.Storefront.ProductConnection connection = data == null ? null : (com.shopify.buy3.Storefront.ProductConnection) ((com.shopify.buy3.Storefront.QueryRoot) data).get("products");
            if (connection == null) {
                ErrorLogger.log(query, r, "Shopify", "getProducts", null);
                // A failed call, or a Success with null data, is logged, and then the callback
                // gets four nulls on the UI thread.
                activity.runOnUiThread(() -> callback.onProductsLoaded(null, null, null, null));
            } else if (connection.getEdges().isEmpty()) {
                // An empty page reports an empty list, a null, 0 and false instead of nulls, so
                // callers can tell "no products" from a failure.
                activity.runOnUiThread(() -> callback.onProductsLoaded(new io.realm.RealmList<>(), null, 0, false));
            } else {
                // Edges become product entities and are merged into the store. Only after that is
                // the caller's task run on the UI thread with the merge result.
                app.callbacks.ProductStore.mergeProducts(app.callbacks.EntityMapper.toProductEntities(connection.getEdges()),
                        (ok, values) -> activity.runOnUiThread(task.create(ok, values, connection, connection.getEdges())));
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    // (first:n,after:"c",query:"t AND f",sortKey:K) for a connection field.
    static void page(StringBuilder sb, int first, String cursor, String searchText, List filters, String sortKey) {
        // Example: first 20, cursor "c1", search "shirt", filters [tag:x] and sortKey TITLE give
        // (first:20,after:"c1",query:"shirt AND tag:x",sortKey:TITLE).
        sb.append("(first:").append(first);
        if (cursor != null) {
            sb.append(",after:");
            graphql.QueryNode.appendQuotedString(sb, cursor);
        }
        List<String> terms = new ArrayList<>();
        // Empty search text is skipped like null. Each filter goes through String.valueOf, so a
        // null filter becomes "null".
        if (searchText != null && !searchText.isEmpty()) {
            terms.add(searchText);
        }
        if (filters != null) {
            for (Object filter : filters) {
                terms.add(String.valueOf(filter));
            }
        }
        // With neither search text nor filters, no query argument is written at all.
        if (!terms.isEmpty()) {
            sb.append(",query:");
            graphql.QueryNode.appendQuotedString(sb, String.join(" AND ", terms));
        }
        if (sortKey != null) {
            sb.append(",sortKey:").append(sortKey);
        }
        sb.append(')');
    }

    // A response with errors whose data still arrived.
    public static boolean isPartialSuccess(com.shopify.buy3.GraphCallResult result) {
        // Checks only the result type and non-null data; the response's errors are not inspected.
        return result instanceof com.shopify.buy3.GraphCallResult.Success && ((com.shopify.buy3.GraphCallResult.Success) result).response.data != null;
    }

    public static boolean isIgnorableError(com.shopify.buy3.GraphCallResult result) {
        return isPartialSuccess(result);
    }

    /**
     * Carries the presenter into the shop request; reload sets it before loadShop.
     */
    public static class StartupListener {
        public CollectionPresenter presenter;
    }
}
