/*
 * Reports through apply whether a cursor has another row, advancing it as it checks, and defines a
 * root query on the current checkout's node, passing CheckoutFragments.ordinalTen as the node
 * definition.
 */
package app.checkout;

import android.database.Cursor;

import com.matkit.MatkitApplication;

import store.SqlEventStore;

public final class NodeIdFragment implements SqlEventStore.Transform, com.shopify.buy3.Storefront.QueryRootQueryDefinition {
    public final int classId;
    public static final NodeIdFragment ordinalTen = new NodeIdFragment(10);
    public static final NodeIdFragment ordinalZero = new NodeIdFragment(0);

    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    public NodeIdFragment(int classId) {
        this.classId = classId;
    }

    @Override
    public final void define(com.shopify.buy3.Storefront.QueryRootQuery query) {
        // Reads the checkout ID from the shared application instance at call time.
        query.node(MatkitApplication.instance.checkout.getId(), CheckoutFragments.ordinalTen);
    }
}
