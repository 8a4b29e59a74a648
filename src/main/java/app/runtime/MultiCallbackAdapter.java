/*
 * Serves several callback interfaces at once. It builds Shopify Storefront GraphQL text for
 * applied gift cards, for the discount-code removal mutation and for a customer's orders. It also
 * rebuilds a thumb rating from a Bundle, logs push-token failures and forwards a(Activity) to
 * ht.a. The shared PARAM_* instances differ only in their stored type, which only
 * define(AppliedGiftCardQuery) reads. Each define method appends to the StringBuilder held by the
 * query it receives, so the text comes out in call order.
 */
package app.runtime;

import android.app.Activity;
import android.os.Bundle;

import app.shopify.callback.ErrorLogger;

import com.google.android.gms.tasks.OnFailureListener;
import com.matkit.MatkitApplication;
import com.matkit.base.view.TouchImageView;
import com.uxcam.internals.hp;
import com.uxcam.internals.ht;

import com.shopify.graphql.support.ID;
import graphql.QueryNode;

import queries.OrderQueryDefinitions;

import java.util.HashSet;

public final class MultiCallbackAdapter implements com.google.android.exoplayer2.Bundleable.Creator, TouchImageView.Listener,
        com.shopify.buy3.Storefront.CustomerQueryDefinition, com.shopify.buy3.Storefront.MutationQueryDefinition, com.shopify.buy3.Storefront.AppliedGiftCardQueryDefinition,
        OnFailureListener, hp.aa {

    public static final MultiCallbackAdapter PARAM_0 = new MultiCallbackAdapter(0);
    public static final MultiCallbackAdapter PARAM_1 = new MultiCallbackAdapter(1);
    public static final MultiCallbackAdapter PARAM_2 = new MultiCallbackAdapter(2);
    public static final MultiCallbackAdapter PARAM_4 = new MultiCallbackAdapter(4);
    public static final MultiCallbackAdapter PARAM_7 = new MultiCallbackAdapter(7);

    public static final MultiCallbackAdapter PARAM_8 = new MultiCallbackAdapter(8);

    public static final MultiCallbackAdapter PARAM_11 = new MultiCallbackAdapter(11);

    public static final MultiCallbackAdapter PARAM_12 = new MultiCallbackAdapter(12);

    public final int type;

    /**
     * Both switch branches append the same fields, so type 7 and every other type give identical
     * text: balance, amountUsed and presentmentAmountUsed each get a brace block with amount and
     * currencyCode, and lastCharacters sits between them.
     */
    public void define(com.shopify.buy3.Storefront.AppliedGiftCardQuery fields) {
        switch (type) {
            case 7: {
                fields.field("balance");
                // field() is followed by a hand-written '{' and '}' pair so the two money
                // subfields nest under the field just named.
                fields._queryBuilder.append('{');
                androidx.constraintlayout.core.state.StatePairWriter.appendPair(fields._queryBuilder, "amount", ',', "currencyCode");
                fields._queryBuilder.append('}');
                fields.field("amountUsed");
                fields._queryBuilder.append('{');
                androidx.constraintlayout.core.state.StatePairWriter.appendPair(fields._queryBuilder, "amount", ',', "currencyCode");
                fields._queryBuilder.append('}');
                fields.field("lastCharacters");
                fields.field("presentmentAmountUsed");
                fields._queryBuilder.append('{');
                androidx.constraintlayout.core.state.StatePairWriter.appendPair(fields._queryBuilder, "amount", ',', "currencyCode");
                fields._queryBuilder.append('}');
                return;
            }
            default: {
                fields.field("balance");
                fields._queryBuilder.append('{');
                androidx.constraintlayout.core.state.StatePairWriter.appendPair(fields._queryBuilder, "amount", ',', "currencyCode");
                fields._queryBuilder.append('}');
                fields.field("amountUsed");
                fields._queryBuilder.append('{');
                androidx.constraintlayout.core.state.StatePairWriter.appendPair(fields._queryBuilder, "amount", ',', "currencyCode");
                fields._queryBuilder.append('}');
                fields.field("lastCharacters");
                fields.field("presentmentAmountUsed");
                fields._queryBuilder.append('{');
                androidx.constraintlayout.core.state.StatePairWriter.appendPair(fields._queryBuilder, "amount", ',', "currencyCode");
                fields._queryBuilder.append('}');
                return;
            }
        }
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // The stored type must be 3; any other value, or a missing one read as -1, makes
        // checkArgument throw IllegalArgumentException.
        com.google.android.exoplayer2.util.Assertions.checkArgument(bundle.getInt(com.google.android.exoplayer2.ThumbRating.keyForField(0), -1) == 3);
        boolean rated = bundle.getBoolean(com.google.android.exoplayer2.ThumbRating.keyForField(1), false);
        // An unset rated flag, or a missing one read as false, returns an unrated rating and never
        // reads the thumbs-up field.
        if (!rated) {
            return new com.google.android.exoplayer2.ThumbRating();
        }
        boolean thumbsUp = bundle.getBoolean(com.google.android.exoplayer2.ThumbRating.keyForField(2), false);
        return new com.google.android.exoplayer2.ThumbRating(thumbsUp);
    }

    @Override
    public void define(com.shopify.buy3.Storefront.MutationQuery mutation) {
        // Needs a current checkout in the application instance; its id is quoted into the
        // checkoutId argument, and a null checkout or id throws NullPointerException here or on
        // the next line.
        ID id = MatkitApplication.instance.checkout.getId();
        mutation.field("checkoutDiscountCodeRemove");
        mutation._queryBuilder.append("(checkoutId:");
        QueryNode.appendQuotedString(mutation._queryBuilder, id.toString());
        mutation._queryBuilder.append(')');
        // The selection holds the checkout block and the checkoutUserErrors with code, field and
        // message; the '}' appended last closes this mutation field.
        mutation._queryBuilder.append('{');
        StringBuilder builder = mutation._queryBuilder;
        androidx.constraintlayout.core.state.StateTextWriter.appendDelimited(builder,
                androidx.constraintlayout.core.state.StateCheckoutFieldWriter.openField(builder, "checkout", '{'),
                '}', ',', "checkoutUserErrors");
        androidx.constraintlayout.core.state.StatePrefixedPairWriter.appendPrefixedPair(builder, '{', "code", ',', "field");
        androidx.constraintlayout.core.state.StateEnclosedWriter.appendEnclosed(builder, ',', "message", '}');
        mutation._queryBuilder.append('}');
    }

    @Override
    public void define(com.shopify.buy3.Storefront.CustomerQuery query) {
        query.field("id");
        query.field("orders");
        StringBuilder builder = query._queryBuilder;
        // A fresh set on every call, so it only rejects a name written twice within this one call.
        HashSet<String> arguments = new HashSet<>();
        Boolean reverse = Boolean.TRUE;
        int nextFirst = 0;
        // 1 while no argument has been written yet
        int firstArgument;
        // reverse is written first and opens the argument list, after which firstArgument is 0.
        if (reverse != null) {
            if (!arguments.add("reverse")) {
                throw new RuntimeException("Already specified argument reverse");
            }
            androidx.constraintlayout.core.state.StateEnclosedWriter.appendEnclosed(builder, '(', "reverse", ':');
            query._queryBuilder.append(reverse);
            firstArgument = 0;
        } else {
            firstArgument = 1;
        }
        Integer first = 250;
        if (first != null) {
            if (!arguments.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            // With reverse already written, first is joined by a comma and firstArgument stays 0;
            // only when nothing came before does first open the list itself. Trace: reverse:true,
            // then ",first:250", then ')' below.
            if (firstArgument != 0) {
                builder.append('(');
            } else {
                builder.append(',');
                nextFirst = firstArgument;
            }
            builder.append("first");
            builder.append(':');
            query._queryBuilder.append(first);
            firstArgument = nextFirst;
        }
        // The ')' is added only after at least one argument was written, so an empty list leaves
        // no stray parenthesis.
        if (firstArgument == 0) {
            builder.append(')');
        }
        query._queryBuilder.append('{');
        StringBuilder ordersBuilder = query._queryBuilder;
        // Each order edge carries its cursor and a node filled by ORDER_FIELDS; the two '}' after
        // it close node and edges, and the final '}' closes orders.
        androidx.constraintlayout.core.state.StatePairWriter.appendPair(ordersBuilder, "edges", '{', "cursor");
        OrderQueryDefinitions definition = OrderQueryDefinitions.ORDER_FIELDS;
        ordersBuilder.append(',');
        ordersBuilder.append("node");
        ordersBuilder.append('{');
        definition.define(new com.shopify.buy3.Storefront.OrderQuery(ordersBuilder));
        ordersBuilder.append('}').append('}');
        query._queryBuilder.append('}');
    }

    @Override
    public void onFailure(Exception e) {
        // Logs the failure with an empty message and the FirebaseMessaging/token tag; nothing is
        // rethrown.
        ErrorLogger.log("", e, "Brightcart", "FirebaseMessaging/token", null);
    }

    public MultiCallbackAdapter(int type) {
        this.type = type;
    }

    @Override
    public void a(Activity activity) {
        ht.a(activity);
    }
}
