/*
 * Mode 1 is meant to be passed in as the block that configures a RetryHandler.Builder. It installs
 * a new mode-2 instance, which shares the same callback, as the retry condition, sets a backoff
 * multiplier of 1.2 and allows at most 5 attempts. The mode-2 instance reads the checkout node's
 * available shipping rates and returns true when their "ready" flag is false. Mode 0 answers the
 * callback with the blog's id and title, or with false.
 */
package app.shopify.callback;

import com.shopify.buy3.Storefront;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.RetryHandler;

import java.util.Objects;

/**
 * One Function1 with three modes. Mode 0 handles a blog lookup result, mode 1 configures a
 * RetryHandler.Builder, and any other mode serves as that policy's retry condition.
 */
public final class ProductResultHandler implements Function1 {
    public final int mode;
    public final TranslationCallback callback;

    public ProductResultHandler(TranslationCallback callback, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                this.callback = callback;
                break;
            case 1:
                this.callback = callback;
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                TranslationCallback callback = this.callback;
                Object resultState = obj;
                if (resultState instanceof GraphCallResult.Success) {
                    GraphCallResult.Success successState = (GraphCallResult.Success) resultState;
                    if (successState.response.data != null
                            && ((Storefront.QueryRoot) successState.response.data).getBlogByHandle() != null) {
                        Storefront.Blog blogData = ((Storefront.QueryRoot) successState.response.data).getBlogByHandle();
                        // On success the callback gets two values: the blog id as a string and the
                        // title read with the generic "title" key, so its data array has length 2.
                        // Failures send an empty array.
                        callback.onResult(true, blogData.getId().toString(), (String) blogData.get("title"));
                    } else {
                        callback.onResult(false, new Object[0]);
                    }
                } else {
                    callback.onResult(false, new Object[0]);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                TranslationCallback callback = this.callback;
                Object receiver = obj;
                RetryHandler.Builder builder = (RetryHandler.Builder) receiver;
                // A fresh condition instance is made each time a builder is configured, and it
                // shares this callback, so a failed readiness check reports to the same listener.
                ProductResultHandler listener = new ProductResultHandler(callback, 2);
                Objects.requireNonNull(builder);
                builder.retryCondition = listener;
                builder.backoffMultiplier = 1.2F;
                builder.maxAttempts = 5;
                builder.build();
                return Unit.INSTANCE;
            }
            default: {
                TranslationCallback callback = this.callback;
                Object resultState = obj;
                try {
                    // Everything that can break in this chain ends up in the catch: a result that
                    // is not Success, a node that is not a Checkout, missing rates, or a null
                    // "ready" value that fails on unboxing.
                    Boolean isReady = (Boolean) ((Storefront.Checkout) ((Storefront.QueryRoot) ((GraphCallResult.Success) resultState).response.data)
                            .getNode()).getAvailableShippingRates().get("ready");
                    // For example, ready false returns TRUE and ready true returns FALSE.
                    return Boolean.valueOf(!isReady.booleanValue());
                } catch (Exception e) {
                    // On any error the callback is told false and the condition returns FALSE.
                    callback.onResult(false, new Object[0]);
                    return Boolean.FALSE;
                }
            }
        }
    }
}
