package app.init;

import android.app.Application;

import app.callbacks.CompletionCallback;
import app.shopify.callback.ErrorLogger;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.CacheManager;

import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import result.QueryResponse;
import result.ResultState;

import kotlin.Unit;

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
                builder.connectTimeout(1L, timeUnit);
                builder.writeTimeout(1L, timeUnit);
                builder.readTimeout(1L, timeUnit);
                OkHttpClient okHttpClient = new OkHttpClient(builder);
                Objects.requireNonNull(configBuilder);
                configBuilder.d = okHttpClient;
                // Storage goes under the app cache directory, which the system may clear.
                configBuilder.a(context.getCacheDir(), AppCacheConfig.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                com.shopify.buy3.b_2.m8_2 shopifyClient = (com.shopify.buy3.b_2.m8_2) this.target;
                ResultState result = (ResultState) obj;
                // Only a success whose data and nested record are both non-null updates the stored
                // customer info. Any other result, including a failure, is logged under
                // "getAndUpdateCustomerInfo".
                if (result instanceof ResultState.Success) {
                    ResultState.Success success = (ResultState.Success) result;
                    Object data = success.response.data;
                    if (data != null && ((com.shopify.buy3.b_2.l8_2) data).o() != null) {
                        com.shopify.buy3.b_2.a3_2 customerInfo = ((com.shopify.buy3.b_2.l8_2) success.response.data).o();

                        AppUtils.updateCustomerInfo(
                                customerInfo.getId().toString(),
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
                return Unit.INSTANCE;
            default:
                CompletionCallback completionCallback = (CompletionCallback) this.target;
                ResultState result2 = (ResultState) obj;
                Objects.requireNonNull(completionCallback);
                if (result2 instanceof ResultState.Success) {
                    ResultState.Success success2 = (ResultState.Success) result2;
                    QueryResponse g2 = success2.response;
                    // Nothing is cached when flag a is set or the record is null.
                    if (!g2.hasErrors) {
                        Object data2 = g2.data;
                        if (data2 != null && ((com.shopify.buy3.b_2.l8_2) data2).q() != null) {
                            com.shopify.buy3.b_2.b1_2 customerRecord = (com.shopify.buy3.b_2.b1_2) ((com.shopify.buy3.b_2.l8_2) success2.response.data).q();
                            CacheManager.getInstance().save(MatkitApplication.instance.store, customerRecord);
                        }
                    }
                    // onComplete runs on every path, whether or not anything was saved.
                    completionCallback.onComplete();
                } else {
                    completionCallback.onComplete();
                }
                return Unit.INSTANCE;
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
