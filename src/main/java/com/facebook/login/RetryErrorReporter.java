/*
 * Passes the error and attempt number to the reporter, with a PendingWorkRunnable built on the
 * owner as the retry action. QueryResultRunnable passes the same presenter as both owner and
 * presenter.
 */
package com.facebook.login;

import app.callbacks.ErrorReporter;
import app.shopify.callback.CollectionPresenter;

/**
 * Reports a presenter's failure with a retry that reloads the owner.
 */
public final class RetryErrorReporter {
    public static void reportWithRetry(CollectionPresenter owner, ErrorReporter reporter, CollectionPresenter presenter, Exception e, int attempt) {
        reporter.report(presenter, e, attempt, new androidx.core.view.PendingWorkRunnable(owner));
    }
}
