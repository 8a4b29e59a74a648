package app.shopify.callback;

import android.content.Context;

import app.network.ApiCall;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.shopify.buy3.b_2;

import java.util.concurrent.TimeUnit;

import network.RetryPolicy;

/**
 * Polls the current checkout until its shipping rates are ready and hands them to the callback.
 */
public final class ShippingRatesRequest {
    static ApiCall pending;

    public static synchronized void clear() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }

    public static synchronized void fetch(Context context, TranslationCallback callback) {
        b_2.m8_2 query = b_2.b(AppUtils.getQueryContext(), new app.runtime.PlayerBundleCreator(0));
        pending = (ApiCall) MatkitApplication.instance.getApiClient().query(query);
        pending.enqueue(RetryPolicy.build(500, TimeUnit.MILLISECONDS, new ProductResultHandler(callback, 1)),
                new CheckoutResultHandler(callback, context));
    }
}
