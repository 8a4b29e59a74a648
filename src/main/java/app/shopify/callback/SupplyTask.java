/*
 * Runnable built with a finished customer lookup. The one-element holder array is shared with the
 * caller, so the caller can read the customer after run has finished.
 */
package app.shopify.callback;

import com.shopify.buy3.Storefront;

import org.joda.time.DateTime;

import com.shopify.buy3.GraphCallResult;

/**
 * Customer lookup result on the main thread: the customer goes into holder[0] and is reported.
 */
public final class SupplyTask implements Runnable {
    public final GraphCallResult response;
    public final GraphCallResult previous;
    public final Storefront.QueryRootQuery query;
    public final TranslationCallback callback;
    public final Storefront.Customer[] holder;
    public final String operation;
    public final DateTime startTime;

    public SupplyTask(GraphCallResult response, GraphCallResult previous, Storefront.QueryRootQuery query, TranslationCallback callback,
                      Storefront.Customer[] holder, String operation, DateTime startTime) {
        this.response = response;
        this.previous = previous;
        this.query = query;
        this.callback = callback;
        this.holder = holder;
        this.operation = operation;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        if (response instanceof GraphCallResult.Success && !((GraphCallResult.Success) response).response.hasErrors) {
            // holder[0] is written only on success, so a failed run leaves whatever the holder
            // held before.
            holder[0] = ((Storefront.QueryRoot) ((GraphCallResult.Success) response).response.data).getCustomer();
            callback.onResult(true, holder[0]);
        } else {
            ErrorLogger.log(query, response, "Shopify", operation, null);
            // The false report carries no values, so its varargs array is empty rather than null.
            callback.onResult(false);
        }
    }
}
