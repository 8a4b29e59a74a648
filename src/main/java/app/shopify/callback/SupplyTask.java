package app.shopify.callback;

import com.shopify.buy3.b_2;

import org.joda.time.DateTime;

import result.ResultState;

/**
 * Customer lookup result on the main thread: the customer goes into holder[0] and is reported.
 */
public final class SupplyTask implements Runnable {
    public final ResultState response;
    public final ResultState previous;
    public final b_2.m8_2 client;
    public final TranslationCallback callback;
    public final b_2.a3_2[] holder;
    public final String query;
    public final DateTime startTime;

    public SupplyTask(ResultState response, ResultState previous, b_2.m8_2 client, TranslationCallback callback,
                      b_2.a3_2[] holder, String query, DateTime startTime) {
        this.response = response;
        this.previous = previous;
        this.client = client;
        this.callback = callback;
        this.holder = holder;
        this.query = query;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        if (response instanceof ResultState.Success && !((ResultState.Success) response).response.hasErrors) {
            holder[0] = ((b_2.l8_2) ((ResultState.Success) response).response.data).o();
            callback.onResult(true, holder[0]);
        } else {
            ErrorLogger.log(client, response, "Shopify", query, null);
            callback.onResult(false);
        }
    }
}
