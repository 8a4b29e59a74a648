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

import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.GraphCallResult;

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
                com.shopify.buy3.GraphClient.Config configBuilder = (com.shopify.buy3.GraphClient.Config) obj;
                Objects.requireNonNull(context);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.MINUTES;
                // With TimeUnit.MINUTES, each of these three builder settings is one minute.
                builder.connectTimeout(1L, timeUnit);
                builder.writeTimeout(1L, timeUnit);
                builder.readTimeout(1L, timeUnit);
                OkHttpClient okHttpClient = new OkHttpClient(builder);
                Objects.requireNonNull(configBuilder);
                configBuilder.httpClient = okHttpClient;
                // Storage goes under the app cache directory, which the system may clear.
                configBuilder.httpCache(context.getCacheDir(), AppCacheConfig.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                com.shopify.buy3.Storefront.QueryRootQuery shopifyClient = (com.shopify.buy3.Storefront.QueryRootQuery) this.target;
                GraphCallResult result = (GraphCallResult) obj;
                // Only a success whose data and nested record are both non-null updates the stored
                // customer info. Any other result, including a failure, is logged under
                // "getAndUpdateCustomerInfo".
                if (result instanceof GraphCallResult.Success) {
                    GraphCallResult.Success success = (GraphCallResult.Success) result;
                    Object data = success.response.data;
                    if (data != null && ((com.shopify.buy3.Storefront.QueryRoot) data).getCustomer() != null) {
                        com.shopify.buy3.Storefront.Customer customerInfo = ((com.shopify.buy3.Storefront.QueryRoot) success.response.data).getCustomer();

                        AppUtils.updateCustomerInfo(
                                customerInfo.getId().toString(),
                                customerInfo.getFirstName(),
                                customerInfo.getLastName(),
                                customerInfo.getEmail(),
                                customerInfo.getPhone()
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
                GraphCallResult result2 = (GraphCallResult) obj;
                Objects.requireNonNull(completionCallback);
                if (result2 instanceof GraphCallResult.Success) {
                    GraphCallResult.Success success2 = (GraphCallResult.Success) result2;
                    GraphResponse g2 = success2.response;
                    // Nothing is cached when hasErrors is set or the record is null.
                    if (!g2.hasErrors) {
                        Object data2 = g2.data;
                        if (data2 != null && ((com.shopify.buy3.Storefront.QueryRoot) data2).getNode() != null) {
                            com.shopify.buy3.Storefront.Checkout customerRecord = (com.shopify.buy3.Storefront.Checkout) ((com.shopify.buy3.Storefront.QueryRoot) success2.response.data).getNode();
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

    public AppSetupFunction(com.shopify.buy3.Storefront.QueryRootQuery shopifyClient) {
        this.kind = 1;
        this.target = shopifyClient;
    }

    public AppSetupFunction(CompletionCallback completionCallback) {
        this.kind = 2;
        this.target = completionCallback;
    }

}
