/*
 * Combines an event-store transform that rethrows its argument as a lock-timeout
 * SynchronizationException, a discount-application query writer duplicated from CheckoutFragments,
 * an ExoPlayer creator that rebuilds a TracksInfo.TrackGroupInfo, and a BooleanCallback whose
 * onResult ignores its argument. The query writer appends straight to the query's _queryBuilder,
 * so its brace order decides where any later fields nest. The shared instances differ only in the
 * classId they were built with.
 */
package app.checkout;

import android.os.Bundle;

import app.callbacks.BooleanCallback;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.TracksInfo;

import store.SqlEventStore;

import java.util.Objects;

public final class DiscountFragments implements SqlEventStore.Transform, com.google.android.exoplayer2.Bundleable.Creator, BooleanCallback {
    public final int classId;
    public static final DiscountFragments ordinalTwo = new DiscountFragments(2);
    public static final DiscountFragments ordinalSeven = new DiscountFragments(7);
    public static final DiscountFragments ordinalOne = new DiscountFragments(1);

    @Override
    public final Object apply(Object obj) {
        // A non-Throwable argument fails this cast with ClassCastException; either way apply never
        // returns normally.
        Throwable th = (Throwable) obj;
        throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
    }

    public DiscountFragments(int classId) {
        this.classId = classId;
    }

    /**
     * Identical to CheckoutFragments.defineDiscountApplication, so the two must change together. The fragment order and
     * closing braces must stay balanced.
     */
    public final void defineDiscountApplication(com.shopify.buy3.Storefront.DiscountApplicationQuery query) {
        query.inlineFragment("DiscountCodeApplication");
        StringBuilder sb = query._queryBuilder;
        // The code fragment lists applicable, targetType, targetSelection and allocationMethod,
        // each pair followed by a ',' before value.
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(sb, "applicable", ',', "targetType", ',');
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(sb, "targetSelection", ',', "allocationMethod", ',');
        sb.append("value");
        sb.append('{');
        // valueQuery wraps sb, so its inline fragments open inside value{...}.
        com.shopify.buy3.Storefront.PricingValueQuery valueQuery = new com.shopify.buy3.Storefront.PricingValueQuery(sb);
        valueQuery.inlineFragment("PricingPercentageValue");
        androidx.constraintlayout.core.state.StateDelimiterWriter.appendDelimited(sb, "percentage", '}', valueQuery, "MoneyV2");
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(sb, "currencyCode", ',', "amount", '}');
        // Closes value; the next '}' on the same builder closes the DiscountCodeApplication
        // fragment.
        sb.append('}');
        query._queryBuilder.append('}');
        // Opens right after the code fragment's closing brace on the same builder.
        query.inlineFragment("AutomaticDiscountApplication");
        StringBuilder sb2 = query._queryBuilder;
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(sb2, "title", ',', "targetType", ',');
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(sb2, "targetSelection", ',', "allocationMethod", ',');
        sb2.append("value");
        sb2.append('{');
        com.shopify.buy3.Storefront.PricingValueQuery valueQuery2 = new com.shopify.buy3.Storefront.PricingValueQuery(sb2);
        valueQuery2.inlineFragment("MoneyV2");
        // MoneyV2 comes first here and lists amount before currencyCode, the reverse of the code
        // fragment.
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(sb2, "amount", ',', "currencyCode", '}');
        androidx.constraintlayout.core.state.StateInlineFragmentWriter.appendInlineFragment(valueQuery2, "PricingPercentageValue", sb2, "percentage", '}');
        sb2.append('}');
        query._queryBuilder.append('}');
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // fromNullableBundle returns null when the group bundle is absent, which the check below
        // turns into a NullPointerException.
        com.google.android.exoplayer2.source.TrackGroup trackGroup = com.google.android.exoplayer2.util.BundleableUtil.fromNullableBundle(com.google.android.exoplayer2.source.TrackGroup.CREATOR, bundle.getBundle(TracksInfo.TrackGroupInfo.keyForField(0)));
        // Fails here rather than later, because both fallback arrays below are sized from
        // trackGroup.length.
        Objects.requireNonNull(trackGroup);
        // A missing array is replaced by a fresh array of length trackGroup.length. A stored array is
        // passed through without a length check.
        int[] trackSupport = com.google.common.base.MoreObjects.firstNonNull(bundle.getIntArray(TracksInfo.TrackGroupInfo.keyForField(1)), new int[trackGroup.length]);
        // A missing track type becomes -1.
        int trackType = bundle.getInt(TracksInfo.TrackGroupInfo.keyForField(2), -1);
        // Example: a 3-track group with no stored arrays yields trackSupport {0, 0, 0} and a
        // boolean array {false, false, false}.
        return new TracksInfo.TrackGroupInfo(trackGroup, trackSupport, trackType, com.google.common.base.MoreObjects.firstNonNull(bundle.getBooleanArray(TracksInfo.TrackGroupInfo.keyForField(3)), new boolean[trackGroup.length]));
    }

    @Override
    public final void onResult(boolean success) {
    }
}
