/*
 * Turns the result of a shop GraphQL call into one TranslationCallback report. A failed call
 * reports false with no message. A response with errors reports false with the first error's
 * message. Otherwise the data is walked along path, and the walk stops at the first non-empty
 * user-error list, reporting its first message. Any other walk reports its final value, and
 * success is true only when that value is not null.
 */
package com.matkit.base.util;

import com.shopify.graphql.support.AbstractResponse;

import java.util.List;

import app.shopify.callback.TranslationCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.GraphCallResult;

/**
 * Hands a shop query's answer to a callback: the value found along path, or the first user error or
 * GraphQL error message; a failed call brings no message.
 */
public final class QueryCallback implements Function1 {
    /**
     * The keys are checked in this order on every node, and the first non-empty list decides the
     * result.
     */
    private static final String[] USER_ERRORS = {"checkoutUserErrors", "customerUserErrors", "userErrors"};
    public final TranslationCallback callback;
    public final String[] path;

    public QueryCallback(TranslationCallback callback, String... path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public Object invoke(Object result) {
        // A failed call has no response to read, so only false is reported.
        if (result instanceof GraphCallResult.Failure) {
            callback.onResult(false);
            return Unit.INSTANCE;
        }
        GraphResponse response = ((GraphCallResult.Success) result).response;
        if (response.hasErrors) {
            callback.onResult(false, ((com.shopify.graphql.support.Error) response.errors.get(0)).message());
            return Unit.INSTANCE;
        }
        Object value = response.data;
        // With path {"checkoutCreate", "checkout"}, the root is checked first and then
        // checkoutCreate is read. Next, checkoutCreate is checked for checkoutUserErrors before
        // checkout is read. The node reached by the last key is never checked. An empty path
        // reports the whole data object.
        for (String key : path) {
            // A step from a list or a missing key ends the walk with null, so the report is false
            // with a null value.
            if (!(value instanceof AbstractResponse)) {
                value = null;
                break;
            }
            AbstractResponse node = (AbstractResponse) value;
            for (String errorsKey : USER_ERRORS) {
                Object errors = node.responseData.get(errorsKey);
                if (errors instanceof List && !((List) errors).isEmpty()) {
                    callback.onResult(false, ((AbstractResponse) ((List) errors).get(0)).responseData.get("message"));
                    return Unit.INSTANCE;
                }
            }
            value = node.responseData.get(key);
        }
        callback.onResult(value != null, value);
        return Unit.INSTANCE;
    }
}
