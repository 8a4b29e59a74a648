package app.shopify.callback;

import com.shopify.buy3.b_2;

import result.ResultState;

/**
 * Handles a posted checkout result on the main thread: 0 as a checkout creation, any other kind as
 * a line item update.
 */
public final class CheckoutResultTask implements Runnable {
    public final ResultState result;
    public final TranslationCallback callback;
    public final b_2.n6_2 client;
    public final int kind;

    public CheckoutResultTask(ResultState result, TranslationCallback callback, b_2.n6_2 client, int kind) {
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
