/*
 * Handles one page of a Storefront collections query and keeps paging until every collection has
 * been gathered. Each page's edges are mapped to category entities, using the app's current
 * category list, and added to the shared list carried from call to call. When pageInfo reports
 * another page, the next load starts after the last edge's cursor with the same list and callback.
 * On the last page the whole list is saved, and the callback is told through
 * CollectionsSavedCallback. GraphQL errors and transport failures end the chain with false.
 */
package app.shopify.callback;

import android.content.Context;

import app.callbacks.BooleanCallback;
import app.callbacks.EntityMapper;
import app.callbacks.ProductStore;
import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront.PageInfo;
import com.shopify.buy3.Storefront.CollectionConnection;
import com.shopify.buy3.Storefront.CollectionEdge;
import com.shopify.buy3.Storefront.QueryRoot;
import com.shopify.buy3.Storefront.QueryRootQuery;
import com.shopify.graphql.support.AbstractResponse;
import kotlin.jvm.functions.Function1;
import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.model.CategoryDto;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.GraphCallResult;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class CollectionsLoadCallback implements Function1 {
    public final BooleanCallback callback;
    /**
     * Shared by the whole page chain; each page appends to it before the next request, and the
     * final page saves it.
     */
    public final ArrayList collections;
    public final Context context;
    public final QueryRootQuery query;

    public CollectionsLoadCallback(QueryRootQuery query, BooleanCallback booleanCallback, ArrayList collections, Context context) {
        this.query = query;
        this.callback = booleanCallback;
        this.collections = collections;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        QueryRootQuery query = this.query;
        BooleanCallback booleanCallback = this.callback;
        ArrayList loadedCollections = this.collections;
        Context context = this.context;
        GraphCallResult resultState = (GraphCallResult) obj;
        if (resultState instanceof GraphCallResult.Success) {
            GraphResponse response = ((GraphCallResult.Success) resultState).response;
            if (response.hasErrors) {
                ErrorLogger.log(query, resultState, "Shopify", "loadShopifyCollections", null);
                booleanCallback.onResult(false);
            } else {
                AbstractResponse queryRoot = (QueryRoot) response.data;
                AbstractResponse connection = (CollectionConnection) queryRoot.get("collections");
                ArrayList edges = (ArrayList) ((CollectionConnection) queryRoot.get("collections")).getEdges();
                // An empty page reports true at once without saving anything.
                if (edges.size() <= 0) {
                    booleanCallback.onResult(true);
                } else {
                    List<CategoryDto> categories = MatkitApplication.instance.categories;
                    RealmList realmList = new RealmList<>();
                    for (CollectionEdge edge : (ArrayList<CollectionEdge>) edges) {
                        // Null edges or nodes are skipped instead of failing the page.
                        if (edge != null && edge.getNode() != null) {
                            realmList.add(EntityMapper.toCategory(edge.getNode(), categories));
                        }
                    }
                    loadedCollections.addAll(realmList);
                    // The cursor comes from the last raw edge, even if that edge's node was
                    // skipped. edges is non-empty here, so the index is valid.
                    String cursor = (String) ((CollectionEdge) edges.get(edges.size() - 1)).get("cursor");
                    // Keep paging while more collections are available, then store them all
                    if (((PageInfo) connection.get("pageInfo")).getHasNextPage()) {
                        CollectionPresenter.loadCollections(context, cursor, booleanCallback, loadedCollections);
                    } else {
                        Realm.getDefaultInstance();
                        ProductStore.saveCategories(loadedCollections, new CollectionsSavedCallback(booleanCallback));
                    }
                }
            }
        } else {
            ErrorLogger.log(query, resultState, "Shopify", "loadShopifyCollections", null);
            booleanCallback.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
