/*
 * Each invoke casts the stored target and its single argument to the types that kind calls for,
 * does that role's work, and returns Unit.INSTANCE. The role-0 instance is handed a
 * GraphClient.Config to fill in. Roles 1 and 2 are handed the GraphCallResult of a query call.
 * Both fields are set once by a constructor, so an instance keeps one role for its whole life.
 */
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
 * a customer query result, and 2 saves the checkout read back and signals completion. target's type
 * must match kind, or the cast in invoke throws.
 */
public final class AppSetupFunction implements Function1 {
    /**
     * Set to 0, 1 or 2 by the constructors. Invoke treats any value other than 0 and 1 as role 2.
     */
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast comes before the null check. A null target passes the cast, then fails
                // at requireNonNull with a NullPointerException before any client is built.
                Application context = (MatkitApplication) this.target;
                com.shopify.buy3.GraphClient.Config configBuilder = (com.shopify.buy3.GraphClient.Config) obj;
                Objects.requireNonNull(context);
                // The connect, write and read timeouts are each one minute. The client is built
                // from this builder and then assigned to the config.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.MINUTES;
                builder.connectTimeout(1L, timeUnit);
                builder.writeTimeout(1L, timeUnit);
                builder.readTimeout(1L, timeUnit);
                OkHttpClient okHttpClient = new OkHttpClient(builder);
                Objects.requireNonNull(configBuilder);
                configBuilder.httpClient = okHttpClient;
                // The HTTP cache lives in the application's cache directory and uses the settings
                // in AppCacheConfig.INSTANCE.
                configBuilder.httpCache(context.getCacheDir(), AppCacheConfig.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                com.shopify.buy3.Storefront.QueryRootQuery query = (com.shopify.buy3.Storefront.QueryRootQuery) this.target;
                GraphCallResult result = (GraphCallResult) obj;
                // Any result that is not a Success is logged with the query under
                // getAndUpdateCustomerInfo. So is a Success whose data or customer is null.
                // Nothing is updated in those cases.
                if (result instanceof GraphCallResult.Success) {
                    GraphCallResult.Success success = (GraphCallResult.Success) result;
                    Object data = success.response.data;
                    if (data != null && ((com.shopify.buy3.Storefront.QueryRoot) data).getCustomer() != null) {
                        com.shopify.buy3.Storefront.Customer customerInfo = ((com.shopify.buy3.Storefront.QueryRoot) success.response.data).getCustomer();

                        // The customer's id is passed as its string form, followed by first name,
                        // last name, email and phone, in that order.
                        AppUtils.updateCustomerInfo(
                                customerInfo.getId().toString(),
                                customerInfo.getFirstName(),
                                customerInfo.getLastName(),
                                customerInfo.getEmail(),
                                customerInfo.getPhone()
                        );
                    } else {
                        ErrorLogger.log(query, result, "Shopify", "getAndUpdateCustomerInfo", null);
                    }
                } else {
                    ErrorLogger.log(query, result, "Shopify", "getAndUpdateCustomerInfo", null);
                }
                return Unit.INSTANCE;
            default:
                CompletionCallback completionCallback = (CompletionCallback) this.target;
                GraphCallResult result2 = (GraphCallResult) obj;
                Objects.requireNonNull(completionCallback);
                if (result2 instanceof GraphCallResult.Success) {
                    GraphCallResult.Success success2 = (GraphCallResult.Success) result2;
                    GraphResponse response = success2.response;
                    // Nothing is cached when the response has errors or the checkout is null.
                    if (!response.hasErrors) {
                        Object data2 = response.data;
                        // The value from getNode() is cast to Checkout, so a node of any other
                        // type throws ClassCastException instead of being skipped.
                        if (data2 != null && ((com.shopify.buy3.Storefront.QueryRoot) data2).getNode() != null) {
                            com.shopify.buy3.Storefront.Checkout checkout = (com.shopify.buy3.Storefront.Checkout) ((com.shopify.buy3.Storefront.QueryRoot) success2.response.data).getNode();
                            // The checkout is stored under the store held by
                            // MatkitApplication.instance, so that instance must be set before a
                            // result arrives.
                            CacheManager.getInstance().save(MatkitApplication.instance.store, checkout);
                        }
                    }
                    // onComplete runs once on every path, whether or not a checkout was saved. The
                    // callback alone cannot tell success from failure.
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

    public AppSetupFunction(com.shopify.buy3.Storefront.QueryRootQuery query) {
        this.kind = 1;
        this.target = query;
    }

    public AppSetupFunction(CompletionCallback completionCallback) {
        this.kind = 2;
        this.target = completionCallback;
    }

}
