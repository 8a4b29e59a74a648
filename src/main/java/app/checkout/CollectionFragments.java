package app.checkout;

import android.database.Cursor;
import android.os.Bundle;

import com.google.android.exoplayer2.c0_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.common.collect.j0_2;

import store.SqlEventStore;

import java.util.ArrayList;

public final class CollectionFragments implements SqlEventStore.Transform, com.google.android.exoplayer2.f_2.a_2, MediaCodecUtil.f_2, com.shopify.buy3.Storefront.NodeQueryDefinition, com.shopify.buy3.Storefront.MailingAddressQueryDefinition, com.shopify.buy3.Storefront.CheckoutQueryDefinition {
    public final int classId;
    public static final CollectionFragments ordinalTwo = new CollectionFragments(2);
    public static final CollectionFragments ordinalThree = new CollectionFragments(3);

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // An empty cursor yields 0 rather than null, unlike PlaceRequestHelper.apply. Only the
        // first column of the first row is read.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }

    @Override
    public final int b(Object obj) {
        com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) obj;
        // Only the OMX.google prefix scores 1 here. c2.android names score 0.
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override // com.google.android.exoplayer2.f_2.a_2
    public final com.google.android.exoplayer2.f_2 d(Bundle bundle) {
        com.google.android.exoplayer2.f_2.a_2<c0_2.a_2> groupCreator = c0_2.a_2.k;
        // The key is "0" written in base 36. A missing list is passed on to w4.b_2.b as null.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        return new c0_2(w4.b_2.b(groupCreator, parcelableArrayList, j0_2.k));
    }

    /**
     * The first '}' closes image and the second closes the Collection fragment. Both go on sb,
     * which is query._queryBuilder.
     */
    @Override
    public final void define(com.shopify.buy3.Storefront.NodeQuery query) {
        query.inlineFragment("Collection");
        StringBuilder sb = query._queryBuilder;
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

    public CollectionFragments(int i) {
        this.classId = i;
    }

    @Override
    public final void define(com.shopify.buy3.Storefront.CheckoutQuery query) {
        query.field("order");
        StringBuilder sb = query._queryBuilder;
        sb.append('{');
        graphql.QueryNode<com.shopify.buy3.Storefront.OrderQuery> orderQuery = new com.shopify.buy3.Storefront.OrderQuery(sb);
        orderQuery.field("orderNumber");
        orderQuery.field("name");
        sb.append('}');
    }
}
