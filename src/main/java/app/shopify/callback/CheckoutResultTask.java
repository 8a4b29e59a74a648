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
    public final Storefront.MutationQuery client;
    public final int kind;

    public CheckoutResultTask(GraphCallResult result, TranslationCallback callback, Storefront.MutationQuery client, int kind) {
        this.result = result;
        this.callback = callback;
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        new CheckoutCallback(callback, client, kind == 0 ? 1 : 2).invoke(result);
    }
}
