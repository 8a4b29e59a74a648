package app.init;

import android.app.Application;

import app.callbacks.CompletionCallback;
import app.shopify.callback.ErrorLogger;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.CacheManager;

import ha.Function1;

import hd.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import n8.g_2;

import v9.Unit;

/**
 * One Function1 for three jobs chosen by the constructor. kind 0 configures the client, 1 handles
 * a customer query result, and 2 saves a customer record and signals completion. target's type
 * must match kind, or the cast in invoke throws.
 */
public final class AppSetupFunction implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Application context = (MatkitApplication) this.target;
                n8.c_2.a_2 configBuilder = (n8.c_2.a_2) obj;
                Objects.requireNonNull(context);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.MINUTES;
                // With TimeUnit.MINUTES, each of these three builder settings is one minute.
                builder.a(1L, timeUnit);
                builder.c(1L, timeUnit);
                builder.b(1L, timeUnit);
                OkHttpClient okHttpClient = new OkHttpClient(builder);
                Objects.requireNonNull(configBuilder);
                configBuilder.d = okHttpClient;
                // Storage goes under the app cache directory, which the system may clear.
                configBuilder.a(context.getCacheDir(), AppCacheConfig.INSTANCE);
                return Unit.a;
            case 1:
                com.shopify.buy3.b_2.m8_2 shopifyClient = (com.shopify.buy3.b_2.m8_2) this.target;
                n8.b_2 result = (n8.b_2) obj;
                // Only a success whose data and nested record are both non-null updates the stored
                // customer info. Any other result, including a failure, is logged under
                // "getAndUpdateCustomerInfo".
                if (result instanceof n8.b_2.b_3) {
                    n8.b_2.b_3 success = (n8.b_2.b_3) result;
                    q8.a_2 data = success.a.b;
                    if (data != null && ((com.shopify.buy3.b_2.l8_2) data).o() != null) {
                        com.shopify.buy3.b_2.a3_2 customerInfo = ((com.shopify.buy3.b_2.l8_2) success.a.b).o();

                        AppUtils.updateCustomerInfo(
                                customerInfo.getId().a,
                                customerInfo.o(),
                                customerInfo.p(),
                                customerInfo.n(),
                                customerInfo.q()
                        );
                    } else {
                        ErrorLogger.log(shopifyClient, result, "Shopify", "getAndUpdateCustomerInfo", null);
                    }
                } else {
                    ErrorLogger.log(shopifyClient, result, "Shopify", "getAndUpdateCustomerInfo", null);
                }
                return Unit.a;
            default:
                CompletionCallback completionCallback = (CompletionCallback) this.target;
                n8.b_2 result2 = (n8.b_2) obj;
                Objects.requireNonNull(completionCallback);
                if (result2 instanceof n8.b_2.b_3) {
                    n8.b_2.b_3 success2 = (n8.b_2.b_3) result2;
                    g_2 g2 = success2.a;
                    // Nothing is cached when flag a is set or the record is null.
                    if (!g2.a) {
                        q8.a_2 data2 = g2.b;
                        if (data2 != null && ((com.shopify.buy3.b_2.l8_2) data2).q() != null) {
                            com.shopify.buy3.b_2.b1_2 customerRecord = (com.shopify.buy3.b_2.b1_2) ((com.shopify.buy3.b_2.l8_2) success2.a.b).q();
                            CacheManager.getInstance().save(MatkitApplication.instance.store, customerRecord);
                        }
                    }
                    // onComplete runs on every path, whether or not anything was saved.
                    completionCallback.onComplete();
                } else {
                    completionCallback.onComplete();
                }
                return Unit.a;
        }
    }

    public AppSetupFunction(MatkitApplication context) {
        this.kind = 0;
        this.target = context;
    }

    public AppSetupFunction(com.shopify.buy3.b_2.m8_2 shopifyClient) {
        this.kind = 1;
        this.target = shopifyClient;
    }

    public AppSetupFunction(CompletionCallback completionCallback) {
        this.kind = 2;
        this.target = completionCallback;
    }

}
