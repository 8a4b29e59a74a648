/*
 * Rebuilds a star rating (type 0) or track selection parameters (any other type) from a Bundle. It
 * also supplies a transport stream extractor, builds a Storefront node query for the current
 * checkout, and passes a String success result to AppUtils. The stored type is read only by
 * fromBundle. The Uri-aware createExtractors hands this factory to ExtractorsFactories.
 */
package app.runtime;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.gms.tasks.OnSuccessListener;
import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactories;

import com.shopify.graphql.support.ID;
import graphql.QueryNode;

import app.shopify.callback.CheckoutQueryBuilder;

import java.util.Map;

public final class PlayerBundleCreator implements com.google.android.exoplayer2.Bundleable.Creator, ExtractorsFactory,
        com.shopify.buy3.Storefront.QueryRootQueryDefinition, OnSuccessListener {

    public static final PlayerBundleCreator PARAM_0 = new PlayerBundleCreator(0);
    public static final PlayerBundleCreator PARAM_1 = new PlayerBundleCreator(1);
    public static final PlayerBundleCreator PARAM_4 = new PlayerBundleCreator(4);
    public static final PlayerBundleCreator PARAM_12 = new PlayerBundleCreator(12);
    public final int type;

    public PlayerBundleCreator(int type) {
        this.type = type;
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call returns a new array holding a new extractor, so no extractor state is shared
        // between streams.
        return new Extractor[]{new TsExtractor(1, 0, 112800)};
    }

    @Override
    public void define(com.shopify.buy3.Storefront.QueryRootQuery query) {
        // Requires a current checkout; the node lookup is keyed by its quoted id, and the checkout
        // fields come from CheckoutQueryBuilder inside the closing '}'.
        ID id = MatkitApplication.instance.checkout.getId();
        query.field("node");
        query._queryBuilder.append("(id:");
        QueryNode.appendQuotedString(query._queryBuilder, id.toString());
        query._queryBuilder.append(')');
        query._queryBuilder.append('{');
        new com.shopify.buy3.Storefront.NodeQuery(query._queryBuilder).onCheckout(new CheckoutQueryBuilder());
        query._queryBuilder.append('}');
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        switch (this.type) {
            case 0: {
                // The type must be 2. A missing maximum defaults to 5 stars and a missing rating
                // (-1) gives an unrated StarRating: max 5 with no rating stays unrated, while a
                // stored 3.5 gives StarRating(5, 3.5).
                com.google.android.exoplayer2.util.Assertions.checkArgument(
                        bundle.getInt(com.google.android.exoplayer2.StarRating.keyForField(0), -1) == 2);
                int maxStars = bundle.getInt(com.google.android.exoplayer2.StarRating.keyForField(1), 5);
                float rating = bundle.getFloat(com.google.android.exoplayer2.StarRating.keyForField(2), -1.0F);
                return rating == -1.0F ? new com.google.android.exoplayer2.StarRating(maxStars)
                        : new com.google.android.exoplayer2.StarRating(maxStars, rating);
            }
            default: {
                // The Builder reads every field from the Bundle itself; the parameters are then
                // built from that builder.
                com.google.android.exoplayer2.trackselection.TrackSelectionParameters.Builder builder =
                        new com.google.android.exoplayer2.trackselection.TrackSelectionParameters.Builder(bundle);
                return new com.google.android.exoplayer2.trackselection.TrackSelectionParameters(builder);
            }
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactories.createExtractors(this, uri, map);
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, so a success value of any other type throws
        // ClassCastException.
        AppUtils.handleSuccessResult((String) result);
    }
}
