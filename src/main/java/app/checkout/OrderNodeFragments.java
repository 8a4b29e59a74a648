/*
 * Supplies an event-store transform that lists transport contexts with at least one stored event,
 * an ExoPlayer creator that rebuilds a Timeline.Period, and Storefront definitions for checkout
 * order details, a root query on the current checkout's node, and a product node. The query
 * methods append to the query's _queryBuilder, directly or through nested query objects that share
 * it, so brace order decides nesting.
 */
package app.checkout;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import app.shopify.callback.QueryFragments;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.matkit.MatkitApplication;

import store.SqlEventStore;

public final class OrderNodeFragments implements SqlEventStore.Transform, com.google.android.exoplayer2.Bundleable.Creator, com.shopify.buy3.Storefront.ProductVariantQueryDefinition, com.shopify.buy3.Storefront.CheckoutQueryDefinition, com.shopify.buy3.Storefront.NodeQueryDefinition, com.shopify.buy3.Storefront.QueryRootQueryDefinition {
    public static final OrderNodeFragments ordinalEleven = new OrderNodeFragments(11);
    public static final OrderNodeFragments ordinalOne = new OrderNodeFragments(1);
    public static final OrderNodeFragments ordinalTwo = new OrderNodeFragments(2);

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The join keeps only contexts referenced by some event and DISTINCT collapses repeats to
        // one row per context; tryWithCursor hands the cursor to TransportContextReader.INSTANCE,
        // and the empty args array matches the placeholder-free SQL.
        return SqlEventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), TransportContextReader.INSTANCE);
    }

    public OrderNodeFragments(int classId) {
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Missing keys default to 0, the sentinel, 0 and false. A missing ad state falls back to
        // AdPlaybackState.NONE, never null.
        int windowIndex = bundle.getInt(Timeline.Period.keyForField(0), 0);
        long durationUs = bundle.getLong(Timeline.Period.keyForField(1), -9223372036854775807L);
        long positionInWindowUs = bundle.getLong(Timeline.Period.keyForField(2), 0L);
        boolean isPlaceholder = bundle.getBoolean(Timeline.Period.keyForField(3));
        Bundle adPlaybackStateBundle = bundle.getBundle(Timeline.Period.keyForField(4));
        AdPlaybackState adPlaybackState = adPlaybackStateBundle != null ? AdPlaybackState.CREATOR.fromBundle(adPlaybackStateBundle) : AdPlaybackState.NONE;
        Timeline.Period period = new Timeline.Period();
        // The id and uid are null. Example: a bundle holding only keyForField(0) = 2 gives
        // windowIndex 2, durationUs at the sentinel, position 0, not a placeholder and
        // AdPlaybackState.NONE.
        period.set(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder);
        return period;
    }

    @Override
    public final void define(com.shopify.buy3.Storefront.CheckoutQuery query) {
        query.field("order");
        StringBuilder sb = query._queryBuilder;
        sb.append('{');
        graphql.QueryNode<com.shopify.buy3.Storefront.OrderQuery> orderQuery = new com.shopify.buy3.Storefront.OrderQuery(sb);
        orderQuery.field("processedAt");
        orderQuery.field("orderNumber");
        orderQuery.field("totalPrice");
        // totalPrice gets its own {amount,currencyCode} selection from appendPrefixedPair.
        androidx.constraintlayout.core.state.StatePrefixedPairWriter.appendPrefixedPair(sb, '{', "amount", ',', "currencyCode");
        // The first '}' closes totalPrice and the second closes order, so orderStatusUrl and ready
        // are selected on the checkout itself.
        sb.append('}').append('}');
        query.field("orderStatusUrl");
        query.field("ready");
    }

    @Override
    public final void define(com.shopify.buy3.Storefront.QueryRootQuery query) {
        // Builds node(id:...) by hand, quoting the current checkout's ID string, where
        // NodeIdFragment uses query.node; the Checkout fragment then selects
        // order{orderNumber,name}.
        com.shopify.graphql.support.ID id = MatkitApplication.instance.checkout.getId();
        query.field("node");
        query._queryBuilder.append("(id:");
        graphql.QueryNode.appendQuotedString(query._queryBuilder, id.toString());
        query._queryBuilder.append(')');
        query._queryBuilder.append('{');
        StringBuilder sb = query._queryBuilder;
        new com.shopify.buy3.Storefront.NodeQuery(sb).inlineFragment("Checkout");
        com.shopify.buy3.Storefront.CheckoutQuery checkoutQuery = new com.shopify.buy3.Storefront.CheckoutQuery(sb);
        checkoutQuery.field("order");
        sb.append('{');
        graphql.QueryNode<com.shopify.buy3.Storefront.OrderQuery> orderQuery = new com.shopify.buy3.Storefront.OrderQuery(sb);
        orderQuery.field("orderNumber");
        orderQuery.field("name");
        // Closes order, then the Checkout fragment; the '}' on query._queryBuilder, the same
        // builder, closes node.
        sb.append('}').append('}');
        query._queryBuilder.append('}');
    }

    @Override
    public final void define(com.shopify.buy3.Storefront.NodeQuery query) {
        // Product fields come from QueryFragments through onProduct.
        query.onProduct(new QueryFragments());
    }
}
