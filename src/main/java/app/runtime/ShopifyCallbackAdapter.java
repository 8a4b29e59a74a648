/*
 * Builds Storefront GraphQL selections for a product page, a payment node and a customer. It also
 * rebuilds a PlaybackException from a Bundle, supplies a container extractor and, on a true
 * boolean result, posts UiTasks.PENDING_ACTION to the main thread. Every define method appends to
 * the StringBuilder owned by the query passed in, so each brace it opens must be closed before it
 * returns. The other interface method, a(Bitmap), forwards to gb.a.
 */
package app.runtime;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.BooleanCallback;
import app.shopify.callback.QueryFragments;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.uxcam.internals.ej;
import com.uxcam.internals.gb;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactories;

import com.google.android.exoplayer2.extractor.ContainerExtractor;

import graphql.QueryNode;

import tasks.UiTasks;

import java.util.Map;

public final class ShopifyCallbackAdapter implements com.google.android.exoplayer2.Bundleable.Creator, ExtractorsFactory,
        BooleanCallback,
        com.shopify.buy3.Storefront.CustomerQueryDefinition,
        com.shopify.buy3.Storefront.NodeQueryDefinition,
        com.shopify.buy3.Storefront.ProductConnectionQueryDefinition, ej {

    public static final ShopifyCallbackAdapter PARAM_1 = new ShopifyCallbackAdapter(1);
    public static final ShopifyCallbackAdapter PARAM_2 = new ShopifyCallbackAdapter(2);
    public static final ShopifyCallbackAdapter PARAM_6 = new ShopifyCallbackAdapter(6);

    public static final ShopifyCallbackAdapter PARAM_10 = new ShopifyCallbackAdapter(10);
    public static final ShopifyCallbackAdapter PARAM_13 = new ShopifyCallbackAdapter(13);

    public final int type;

    public ShopifyCallbackAdapter(int type) {
        this.type = type;
    }

    @Override
    public void define(com.shopify.buy3.Storefront.ProductConnectionQuery query) {
        // The paging flags come first; then each edge has its cursor and a product node whose
        // fields QueryFragments writes, and the last '}' closes edges.
        query.field("pageInfo");
        query._queryBuilder.append('{');
        androidx.constraintlayout.core.state.StatePairWriter.appendPair(query._queryBuilder, "hasPreviousPage", ',', "hasNextPage");
        query._queryBuilder.append('}');
        query.field("edges");
        query._queryBuilder.append('{');
        StringBuilder builder = query._queryBuilder;
        builder.append("cursor");
        QueryFragments definition = new QueryFragments();
        builder.append(',');
        builder.append("node");
        builder.append('{');
        definition.define(new com.shopify.buy3.Storefront.ProductQuery(builder));
        builder.append('}');
        query._queryBuilder.append('}');
    }

    @Override
    public Extractor[] createExtractors() {
        // A new extractor on every call; the Uri-aware overload below passes this factory to
        // ExtractorsFactories.
        return new Extractor[]{new ContainerExtractor()};
    }

    @Override
    public void onResult(boolean value) {
        // A false result does nothing; a true one posts the pending action to the main looper, so
        // it runs on the UI thread even when onResult is called from another thread.
        if (value) {
            new Handler(Looper.getMainLooper()).post(UiTasks.PENDING_ACTION);
        }
    }

    /**
     * Nests order{...} inside checkout{...} inside the Payment selection; builder and query._queryBuilder are
     * the same StringBuilder, so appends through either land in one text.
     */
    @Override
    public void define(com.shopify.buy3.Storefront.NodeQuery query) {
        query.inlineFragment("Payment");
        StringBuilder builder;
        QueryNode<com.shopify.buy3.Storefront.PaymentQuery> paymentQuery = new com.shopify.buy3.Storefront.PaymentQuery(builder = query._queryBuilder);
        paymentQuery.startField("errorMessage");
        paymentQuery.startField("checkout");
        // Opens checkout; the matching '}' is the one appended through orderEnd.
        builder.append('{');
        QueryNode<com.shopify.buy3.Storefront.CheckoutQuery> checkoutQuery = new com.shopify.buy3.Storefront.CheckoutQuery(builder);
        checkoutQuery.startField("order");
        // Opens order, which is closed by the '}' appended just before orderStatusUrl.
        builder.append('{');
        QueryNode<com.shopify.buy3.Storefront.OrderQuery> orderQuery = new com.shopify.buy3.Storefront.OrderQuery(builder);
        orderQuery.startField("processedAt");
        orderQuery.startField("orderNumber");
        orderQuery.startField("totalPrice");
        builder.append('{');
        // Writes amount and currencyCode and closes totalPrice, leaving order open.
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(builder, "amount", ',', "currencyCode", '}');
        // append returns the same builder, so orderEnd is that builder too; this '}' closes order,
        // which places orderStatusUrl and ready inside checkout.
        StringBuilder orderEnd = builder.append('}');
        checkoutQuery.startField("orderStatusUrl");
        checkoutQuery.startField("ready");
        // Closes checkout; the append after it closes the Payment fragment.
        orderEnd.append('}');
        query._queryBuilder.append('}');
    }

    @Override
    public void define(com.shopify.buy3.Storefront.CustomerQuery query) {
        // Five scalar fields in all: four through startFields, then phone.
        androidx.constraintlayout.core.state.StateFieldsWriter.startFields(query, "firstName", "lastName", "id", "email");
        query.field("phone");
    }

    @Override
    public void a(Bitmap bitmap) {
        gb.a(bitmap);
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        try {
            return new PlaybackException(bundle);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows whatever the constructor threw, checked or not, without
            // wrapping it and never returns; its RuntimeException return type only lets this line
            // be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactories.createExtractors(this, uri, map);
    }

    /**
     * The cast to T is erased at run time, so the original Throwable escapes undeclared and
     * unwrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
