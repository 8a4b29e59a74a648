package app.shopify.callback;

import android.content.Context;

import app.callbacks.BooleanCallback;
import app.callbacks.EntityMapper;
import app.callbacks.ProductStore;
import com.matkit.MatkitApplication;
import com.shopify.buy3.b_2.h7_2;
import com.shopify.buy3.b_2.k2_2;
import com.shopify.buy3.b_2.l2_2;
import com.shopify.buy3.b_2.l8_2;
import com.shopify.buy3.b_2.m8_2;
import com.shopify.graphql.support.AbstractResponse;
import kotlin.jvm.functions.Function1;
import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.model.CategoryDto;
import result.QueryResponse;
import result.ResultState;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles one page of the collections query. Each path either calls onComplete or passes the work
 * on to the next page load through CollectionPresenter.
 */
public final class CollectionsLoadCallback implements Function1 {
    public final BooleanCallback callback;
    public final ArrayList collections;
    public final Context context;
    public final m8_2 client;

    public CollectionsLoadCallback(m8_2 shopifyClient, BooleanCallback booleanCallback, ArrayList collections, Context context) {
        this.client = shopifyClient;
        this.callback = booleanCallback;
        this.collections = collections;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        m8_2 shopifyClient = this.client;
        BooleanCallback booleanCallback = this.callback;
        ArrayList loadedCollections = this.collections;
        Context context = this.context;
        ResultState resultState = (ResultState) obj;
        if (resultState instanceof ResultState.Success) {
            QueryResponse response = ((ResultState.Success) resultState).response;
            if (response.hasErrors) {
                ErrorLogger.log(shopifyClient, resultState, "Shopify", "loadShopifyCollections", null);
                booleanCallback.onResult(false);
            } else {
                AbstractResponse queryRoot = (l8_2) response.data;
                AbstractResponse connection = (k2_2) queryRoot.get("collections");
                ArrayList edges = (ArrayList) ((k2_2) queryRoot.get("collections")).n();
                // An empty edge list ends the load as a success, and nothing is written to the
                // store.
                if (edges.size() <= 0) {
                    booleanCallback.onResult(true);
                } else {
                    List<CategoryDto> categories = MatkitApplication.instance.categories;
                    RealmList realmList = new RealmList<>();
                    for (l2_2 edge : (ArrayList<l2_2>) edges) {
                        // Null edges and edges without a node are skipped.
                        if (edge != null && edge.n() != null) {
                            realmList.add(EntityMapper.toCategory(edge.n(), categories));
                        }
                    }
                    // The same list goes to the next page load, so collections pile up across
                    // pages.
                    loadedCollections.addAll(realmList);
                    // The last edge's cursor marks where the next page starts.
                    String cursor = (String) ((l2_2) edges.get(edges.size() - 1)).get("cursor");
                    // Keep paging while more collections are available, then store them all
                    if (((h7_2) connection.get("pageInfo")).n()) {
                        CollectionPresenter.loadCollections(context, cursor, booleanCallback, loadedCollections);
                    } else {
                        Realm.getDefaultInstance();
                        // Only the final page writes to the store, saving every collected
                        // collection at once. The save callback reports completion.
                        ProductStore.saveCategories(loadedCollections, new CollectionsSavedCallback(booleanCallback));
                    }
                }
            }
        } else {
            ErrorLogger.log(shopifyClient, resultState, "Shopify", "loadShopifyCollections", null);
            booleanCallback.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
