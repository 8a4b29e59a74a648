/*
 * Carries a GraphQL query result onto the main thread. The constructor used sets the kind and what
 * the untyped target is. Kind 0 hands the result to a ProductRecommendationsCallback for the
 * stored query. Kind 1 either resumes the presenter or reports its failure with a retry.
 */
package com.facebook.login;

import app.shopify.callback.CollectionPresenter;
import app.shopify.callback.ProductRecommendationsCallback;
import app.shopify.callback.TranslationCallback;

import com.shopify.buy3.Storefront.QueryRootQuery;

import com.shopify.buy3.GraphCallResult;

/**
 * A query result brought to the main thread. Kind 0 stores product recommendations; kind 1 lets the
 * presenter continue, or reports the failure with a retry.
 */
public final class QueryResultRunnable implements Runnable {
    public final int kind;
    public final GraphCallResult result;
    /**
     * Its type follows the kind: a TranslationCallback for kind 0, a CollectionPresenter for kind
     * 1.
     */
    public final Object target;
    public final QueryRootQuery query;

    public QueryResultRunnable(GraphCallResult result, TranslationCallback callback, QueryRootQuery query) {
        this.kind = 0;
        this.result = result;
        this.target = callback;
        this.query = query;
    }

    public QueryResultRunnable(CollectionPresenter presenter, GraphCallResult result, QueryRootQuery query) {
        this.kind = 1;
        this.result = result;
        this.target = presenter;
        this.query = query;
    }

    @Override
    public void run() {
        if (kind == 0) {
            new ProductRecommendationsCallback(query, (TranslationCallback) target).invoke(result);
            return;
        }
        CollectionPresenter presenter = (CollectionPresenter) target;
        // When there is no errorReporter, a failed result is dropped without any report.
        if (result instanceof GraphCallResult.Success) {
            presenter.continueLoading();
        } else if (presenter.errorReporter != null) {
            // Any result that is not a Success is cast to Failure. The presenter is both owner and
            // presenter, and the attempt number starts at 0.
            RetryErrorReporter.reportWithRetry(presenter, presenter.errorReporter, presenter, ((GraphCallResult.Failure) result).error, 0);
        }
    }
}
