/*
 * Gives a Kotlin Function1 one of two roles, chosen by kind. Invoke casts the target and its
 * argument to the types that role needs and returns Unit.INSTANCE. The config role builds an
 * OkHttp client with one-minute connect, write and read timeouts. It also puts an HTTP cache in
 * the application's cache directory using ClientCacheConfig.INSTANCE. The result role takes a
 * GraphCallResult, caches the checkout and then calls onComplete.
 */
package app.init;

import android.app.Application;

import app.callbacks.CompletionCallback;

import com.matkit.MatkitApplication;
import com.matkit.base.util.CacheManager;

import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.GraphCallResult;

import kotlin.Unit;

/**
 * Two roles chosen by the constructor: kind 0 configures the client, and kind 1 saves the checkout
 * read back and notifies a Presenter.
 */
public final class ClientSetupFunction implements Function1 {
    /**
     * The constructors set only 0 or 1. Invoke treats every value other than 0 as the result role.
     */
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Application context = (MatkitApplication)this.target;
                com.shopify.buy3.GraphClient.Config configBuilder = (com.shopify.buy3.GraphClient.Config)obj;
                // The null check runs after the cast, so a null target fails here with a
                // NullPointerException before any client is built.
                Objects.requireNonNull(context);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.MINUTES;
                builder.connectTimeout(1L, timeUnit);
                builder.writeTimeout(1L, timeUnit);
                builder.readTimeout(1L, timeUnit);
                OkHttpClient okHttpClient = new OkHttpClient(builder);
                Objects.requireNonNull(configBuilder);
                configBuilder.httpClient = okHttpClient;
                configBuilder.httpCache(context.getCacheDir(), ClientCacheConfig.INSTANCE);
                return Unit.INSTANCE;
            default:
                CompletionCallback callback = (CompletionCallback)this.target;
                GraphCallResult result = (GraphCallResult)obj;
                Objects.requireNonNull(callback);
                if (result instanceof GraphCallResult.Success) {
                    GraphCallResult.Success success = (GraphCallResult.Success)result;
                    GraphResponse response = success.response;
                    // Saves only when the response has no errors and the checkout is non-null.
                    if (!response.hasErrors) {
                        Object data = response.data;
                        // The value from getNode() is cast to Checkout, so a node of another type
                        // throws ClassCastException instead of being skipped.
                        if (data != null && ((com.shopify.buy3.Storefront.QueryRoot) data).getNode() != null) {
                            com.shopify.buy3.Storefront.Checkout checkout = (com.shopify.buy3.Storefront.Checkout) ((com.shopify.buy3.Storefront.QueryRoot) success.response.data).getNode();
                            // The checkout is saved under MatkitApplication.instance.store, so
                            // that instance must be set before a result arrives.
                            CacheManager.getInstance().save(MatkitApplication.instance.store, checkout);
                        }
                    }
                    // onComplete is called once per invoke, whether the result succeeded, carried
                    // errors or held no checkout.
                    callback.onComplete();
                } else {
                    callback.onComplete();
                }
                return Unit.INSTANCE;
        }
    }

    public ClientSetupFunction(MatkitApplication context) {
        this.kind = 0;
        this.target = context;
    }

    public ClientSetupFunction(CompletionCallback presenter) {
        this.kind = 1;
        this.target = presenter;
    }
}
