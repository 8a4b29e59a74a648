/*
 * Acts as a multi-purpose callback: each instance carries an int classId and answers several
 * unrelated single-method interfaces. One method rethrows its argument as a db-open
 * SynchronizationException, one ranks MediaCodec decoders, one rebuilds an ExoPlayer
 * Timeline.Window from a Bundle, and the rest append Storefront GraphQL selections. Every query
 * method writes into the StringBuilder the query exposes as _queryBuilder, even when it wraps that
 * builder in nested query objects, so fields land in the order they are appended. The order of the
 * appended braces therefore decides which fields nest where, and it also decides where anything
 * the caller appends afterwards ends up.
 */
package app.checkout;

import android.os.Bundle;

import app.shopify.callback.QueryFragments;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import store.SqlEventStore;

import com.google.android.exoplayer2.util.Util;

public final class CheckoutFragments implements SqlEventStore.Transform, com.google.android.exoplayer2.Bundleable.Creator, MediaCodecUtil.ScoreProvider, com.shopify.buy3.Storefront.MailingAddressQueryDefinition, com.shopify.buy3.Storefront.CheckoutLineItemEdgeQueryDefinition, com.shopify.buy3.Storefront.ProductConnectionQueryDefinition, com.shopify.buy3.Storefront.NodeQueryDefinition {
    /**
     * Fixed by the constructor; the shared instances below use 1, 2, 7, 8, 9 and 10.
     */
    public final int classId;
    /**
     * Shared instances for passing as callbacks; NodeIdFragment passes ordinalTen as the node
     * definition for the checkout ID.
     */
    public static final CheckoutFragments ordinalSeven = new CheckoutFragments(7);
    public static final CheckoutFragments ordinalNine = new CheckoutFragments(9);
    public static final CheckoutFragments ordinalEight = new CheckoutFragments(8);
    public static final CheckoutFragments ordinalTen = new CheckoutFragments(10);
    public static final CheckoutFragments ordinalOne = new CheckoutFragments(1);
    public static final CheckoutFragments ordinalTwo = new CheckoutFragments(2);

    /**
     * Casts its argument to Throwable and wraps it as the cause, so apply never returns normally;
     * a non-Throwable argument fails the cast with ClassCastException first.
     */
    @Override
    public final Object apply(Object obj) {
        throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
    }

    // Prefers the built-in software decoders and ranks the raw MTK audio decoder last before API 26.
    @Override
    public final int getScore(Object obj) {
        // The cast is unchecked, so only MediaCodecInfo arguments work.
        com.google.android.exoplayer2.mediacodec.MediaCodecInfo codecInfo = (com.google.android.exoplayer2.mediacodec.MediaCodecInfo) obj;
        String name = codecInfo.name;
        // Examples: c2.android.aac.decoder scores 1 on any SDK; OMX.MTK.AUDIO.DECODER.RAW scores
        // -1 on SDK 25 and 0 on SDK 26.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        // Only an exact name match is demoted, and only while Util.SDK_INT is below 26. Every other
        // decoder gets the neutral 0.
        return (Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    public CheckoutFragments(int classId) {
        this.classId = classId;
    }

    /**
     * sb aliases query._queryBuilder, so the QueryFragments output lands inside node{...}. The two closing
     * braces at the end close node and then edges, in that order.
     */
    @Override
    public final void define(com.shopify.buy3.Storefront.ProductConnectionQuery query) {
        // pageInfo comes first, with appendPair given the two page flags and a ',' separator, and
        // the '}' after it closes pageInfo before edges opens.
        query.field("pageInfo");
        query._queryBuilder.append('{');
        androidx.constraintlayout.core.state.StatePairWriter.appendPair(query._queryBuilder, "hasNextPage", ',', "hasPreviousPage");
        query._queryBuilder.append('}');
        query.field("edges");
        query._queryBuilder.append('{');
        StringBuilder sb = query._queryBuilder;
        // cursor is written raw on the shared builder, so the ',' below is what separates it from
        // node.
        sb.append("cursor");
        QueryFragments fragments = new QueryFragments();
        sb.append(',');
        sb.append("node");
        sb.append('{');
        // ProductQuery wraps sb, so QueryFragments writes the product fields between node's
        // braces.
        fragments.define(new com.shopify.buy3.Storefront.ProductQuery(sb));
        sb.append('}');
        query._queryBuilder.append('}');
    }

    /**
     * A checkout line item edge: cursor, then the item with its variant's fields.
     */
    @Override
    public final void define(com.shopify.buy3.Storefront.CheckoutLineItemEdgeQuery query) {
        query.field("cursor");
        query.field("node");
        // Opens node's selection with id, title and quantity and then opens variant; the "}}"
        // below closes variant and then node, so ProductQueryBuilder's fields end up inside
        // variant, which sits inside node.
        query._queryBuilder.append("{id,title,quantity,variant{");
        // ProductVariantQuery wraps the same builder, so define writes straight into the open
        // variant selection.
        new app.shopify.callback.ProductQueryBuilder().define(new com.shopify.buy3.Storefront.ProductVariantQuery(query._queryBuilder));
        query._queryBuilder.append("}}");
    }

    /**
     * Kept identical to DiscountFragments.defineDiscountApplication, so change both together. In the value selection,
     * PricingPercentageValue comes first for code discounts and MoneyV2 first for automatic ones.
     * Each block's final '}' on query._queryBuilder must stay, or later fields shift into the wrong fragment.
     */
    public final void defineDiscountApplication(com.shopify.buy3.Storefront.DiscountApplicationQuery query) {
        // The code fragment selects applicable where the automatic fragment selects title; the
        // other three scalar fields match.
        query.inlineFragment("DiscountCodeApplication");
        StringBuilder sb = query._queryBuilder;
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(sb, "applicable", ',', "targetType", ',');
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(sb, "targetSelection", ',', "allocationMethod", ',');
        sb.append("value");
        sb.append('{');
        // valueQuery shares sb, so its inline fragments are written inside value{...}.
        com.shopify.buy3.Storefront.PricingValueQuery valueQuery = new com.shopify.buy3.Storefront.PricingValueQuery(sb);
        valueQuery.inlineFragment("PricingPercentageValue");
        androidx.constraintlayout.core.state.StateDelimiterWriter.appendDelimited(sb, "percentage", '}', valueQuery, "MoneyV2");
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(sb, "currencyCode", ',', "amount", '}');
        // sb and query._queryBuilder are the same builder: this '}' closes value and the next
        // closes the DiscountCodeApplication fragment, before AutomaticDiscountApplication opens.
        sb.append('}');
        query._queryBuilder.append('}');
        query.inlineFragment("AutomaticDiscountApplication");
        StringBuilder sb2 = query._queryBuilder;
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(sb2, "title", ',', "targetType", ',');
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(sb2, "targetSelection", ',', "allocationMethod", ',');
        sb2.append("value");
        sb2.append('{');
        com.shopify.buy3.Storefront.PricingValueQuery valueQuery2 = new com.shopify.buy3.Storefront.PricingValueQuery(sb2);
        valueQuery2.inlineFragment("MoneyV2");
        // MoneyV2 here lists amount before currencyCode, the reverse of the code fragment.
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(sb2, "amount", ',', "currencyCode", '}');
        androidx.constraintlayout.core.state.StateInlineFragmentWriter.appendInlineFragment(valueQuery2, "PricingPercentageValue", sb2, "percentage", '}');
        // Closes value; the next line then closes the AutomaticDiscountApplication fragment.
        sb2.append('}');
        query._queryBuilder.append('}');
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Keys are keyForField(1) to keyForField(13). A missing nested bundle yields null. Missing longs fall back to
        // the shared sentinel default, except defaultPositionUs and positionInFirstPeriodUs, which fall back to 0. Missing booleans
        // and ints become false and 0.
        Bundle mediaItemBundle = bundle.getBundle(com.google.android.exoplayer2.Timeline.Window.keyForField(1));
        com.google.android.exoplayer2.MediaItem mediaItem = mediaItemBundle != null ? com.google.android.exoplayer2.MediaItem.CREATOR.fromBundle(mediaItemBundle) : null;
        // Example: a bundle holding only keyForField(10) = 5000000 yields durationUs 5000000, a
        // null mediaItem and liveConfiguration, the three start and offset times at the sentinel,
        // defaultPositionUs 0 and both period indices 0.
        long presentationStartTimeMs = bundle.getLong(com.google.android.exoplayer2.Timeline.Window.keyForField(2), -9223372036854775807L);
        long windowStartTimeMs = bundle.getLong(com.google.android.exoplayer2.Timeline.Window.keyForField(3), -9223372036854775807L);
        long elapsedRealtimeEpochOffsetMs = bundle.getLong(com.google.android.exoplayer2.Timeline.Window.keyForField(4), -9223372036854775807L);
        boolean isSeekable = bundle.getBoolean(com.google.android.exoplayer2.Timeline.Window.keyForField(5), false);
        boolean isDynamic = bundle.getBoolean(com.google.android.exoplayer2.Timeline.Window.keyForField(6), false);
        Bundle liveConfigurationBundle = bundle.getBundle(com.google.android.exoplayer2.Timeline.Window.keyForField(7));
        com.google.android.exoplayer2.MediaItem.LiveConfiguration liveConfiguration = liveConfigurationBundle != null ? com.google.android.exoplayer2.MediaItem.LiveConfiguration.CREATOR.fromBundle(liveConfigurationBundle) : null;
        boolean isPlaceholder = bundle.getBoolean(com.google.android.exoplayer2.Timeline.Window.keyForField(8), false);
        long defaultPositionUs = bundle.getLong(com.google.android.exoplayer2.Timeline.Window.keyForField(9), 0L);
        long durationUs = bundle.getLong(com.google.android.exoplayer2.Timeline.Window.keyForField(10), -9223372036854775807L);
        int firstPeriodIndex = bundle.getInt(com.google.android.exoplayer2.Timeline.Window.keyForField(11), 0);
        int lastPeriodIndex = bundle.getInt(com.google.android.exoplayer2.Timeline.Window.keyForField(12), 0);
        long positionInFirstPeriodUs = bundle.getLong(com.google.android.exoplayer2.Timeline.Window.keyForField(13), 0L);
        com.google.android.exoplayer2.Timeline.Window window = new com.google.android.exoplayer2.Timeline.Window();
        // The uid is always FAKE_WINDOW_UID and the manifest argument is null; neither is read
        // from the bundle.
        window.set(com.google.android.exoplayer2.Timeline.Window.FAKE_WINDOW_UID, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
        // set takes no parameter for this flag, so it is assigned after set returns.
        window.isPlaceholder = isPlaceholder;
        return window;
    }

    @Override
    public final void define(com.shopify.buy3.Storefront.NodeQuery query) {
        // The fields nest as a Checkout inline fragment holding order{orderNumber,name}.
        query.inlineFragment("Checkout");
        StringBuilder sb = query._queryBuilder;
        // checkoutQuery and orderQuery wrap the same sb, so their fields are written in call order
        // inside the open fragment.
        com.shopify.buy3.Storefront.CheckoutQuery checkoutQuery = new com.shopify.buy3.Storefront.CheckoutQuery(sb);
        checkoutQuery.field("order");
        sb.append('{');
        graphql.QueryNode<com.shopify.buy3.Storefront.OrderQuery> orderQuery = new com.shopify.buy3.Storefront.OrderQuery(sb);
        orderQuery.field("orderNumber");
        orderQuery.field("name");
        // Closes order; the '}' on query._queryBuilder, the same builder, then closes the Checkout
        // fragment.
        sb.append('}');
        query._queryBuilder.append('}');
    }
}
