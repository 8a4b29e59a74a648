/*
 * Packs unrelated callbacks behind one classId-carrying type: a cursor transform returning the
 * first column of the next row as a Long, a decoder scorer, an ExoPlayer creator that rebuilds
 * TracksInfo, and Storefront definitions for a collection node and a checkout order. The query
 * definitions append to the query's _queryBuilder through nested query objects that share it, so
 * the call order of field and brace appends fixes the nesting.
 */
package app.checkout;

import android.database.Cursor;
import android.os.Bundle;

import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.common.collect.ImmutableList;

import store.SqlEventStore;

import java.util.ArrayList;

public final class CollectionFragments implements SqlEventStore.Transform, com.google.android.exoplayer2.Bundleable.Creator, MediaCodecUtil.ScoreProvider, com.shopify.buy3.Storefront.NodeQueryDefinition, com.shopify.buy3.Storefront.MailingAddressQueryDefinition, com.shopify.buy3.Storefront.CheckoutQueryDefinition {
    public final int classId;
    public static final CollectionFragments ordinalTwo = new CollectionFragments(2);
    public static final CollectionFragments ordinalThree = new CollectionFragments(3);

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // An empty cursor yields 0, not null, so an empty result and a stored 0 look the same to
        // callers.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }

    @Override
    public final int getScore(Object obj) {
        com.google.android.exoplayer2.mediacodec.MediaCodecInfo codecInfo = (com.google.android.exoplayer2.mediacodec.MediaCodecInfo) obj;
        // Only the OMX.google prefix earns 1; unlike CheckoutFragments.getScore, c2.android names
        // and the SDK level play no part.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        com.google.android.exoplayer2.Bundleable.Creator<TracksInfo.TrackGroupInfo> groupCreator = TracksInfo.TrackGroupInfo.CREATOR;
        // The key is "0" written in base 36. A missing list is passed on to BundleableUtil.fromBundleNullableList as null.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        return new TracksInfo(com.google.android.exoplayer2.util.BundleableUtil.fromBundleNullableList(groupCreator, parcelableArrayList, ImmutableList.of()));
    }

    /**
     * The first '}' closes image and the second closes the Collection fragment. Both go on sb,
     * which is query._queryBuilder.
     */
    @Override
    public final void define(com.shopify.buy3.Storefront.NodeQuery query) {
        query.inlineFragment("Collection");
        StringBuilder sb = query._queryBuilder;
        // collectionQuery and imageQuery wrap sb, so title and image land in the Collection
        // fragment, and url and id land inside image{...}.
        graphql.QueryNode<com.shopify.buy3.Storefront.CollectionQuery> collectionQuery = new com.shopify.buy3.Storefront.CollectionQuery(sb);
        collectionQuery.field("title");
        collectionQuery.field("image");
        sb.append('{');
        com.shopify.buy3.Storefront.ImageQuery imageQuery = new com.shopify.buy3.Storefront.ImageQuery(sb);
        imageQuery.url();
        imageQuery.field("id");
        sb.append('}');
        sb.append('}');
    }

    public CollectionFragments(int classId) {
        this.classId = classId;
    }

    @Override
    public final void define(com.shopify.buy3.Storefront.CheckoutQuery query) {
        // Writes only order{orderNumber,name} on the checkout; unlike the NodeQuery versions it
        // opens no fragment, so it closes just the one brace it appends.
        query.field("order");
        StringBuilder sb = query._queryBuilder;
        sb.append('{');
        graphql.QueryNode<com.shopify.buy3.Storefront.OrderQuery> orderQuery = new com.shopify.buy3.Storefront.OrderQuery(sb);
        orderQuery.field("orderNumber");
        orderQuery.field("name");
        sb.append('}');
    }
}
