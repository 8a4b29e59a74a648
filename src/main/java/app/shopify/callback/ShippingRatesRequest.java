/*
 * Keeps the one in-flight checkout query in a static field so that clear can cancel it. fetch
 * builds the query, stores the call and enqueues it. The call gets a 500 ms retry handler built
 * around ProductResultHandler kind 1, with CheckoutResultHandler as the second handler.
 */
package app.shopify.callback;

import android.content.Context;

import com.shopify.buy3.GraphCall;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.shopify.buy3.Storefront;

import java.util.concurrent.TimeUnit;

import com.shopify.buy3.RetryHandler;

/**
 * Polls the current checkout until its shipping rates are ready and hands them to the callback.
 */
public final class ShippingRatesRequest {
    static GraphCall pending;

    /**
     * Synchronized on the class together with fetch, so the two never touch pending at once.
     * Setting pending to null makes a second clear do nothing.
     */
    public static synchronized void clear() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }

    public static synchronized void fetch(Context context, TranslationCallback callback) {
        Storefront.QueryRootQuery query = Storefront.query(AppUtils.getQueryContext(), new app.runtime.PlayerBundleCreator(0));
        pending = MatkitApplication.instance.getApiClient().queryGraph(query);
        pending.enqueue(RetryHandler.build(500, TimeUnit.MILLISECONDS, new ProductResultHandler(callback, 1)),
                new CheckoutResultHandler(callback, context));
    }
}
