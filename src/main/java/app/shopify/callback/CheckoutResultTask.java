/*
 * Replays a checkout GraphQL result through CheckoutCallback when run, choosing the callback's
 * mode from kind.
 */
package app.shopify.callback;

import com.shopify.buy3.Storefront;

import com.shopify.buy3.GraphCallResult;

/**
 * Handles a posted checkout result on the main thread: 0 as a checkout creation, any other kind as
 * a line item update.
 */
public final class CheckoutResultTask implements Runnable {
    public final GraphCallResult result;
    public final TranslationCallback callback;
    public final Storefront.MutationQuery query;
    public final int kind;

    public CheckoutResultTask(GraphCallResult result, TranslationCallback callback, Storefront.MutationQuery query, int kind) {
        this.result = result;
        this.callback = callback;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind 0 gives mode 1, and any other value, such as 5, gives mode 2. The callback runs
        // synchronously on whichever thread calls run.
        new CheckoutCallback(callback, query, kind == 0 ? 1 : 2).invoke(result);
    }
}
