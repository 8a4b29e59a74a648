package com.facebook.login;

import app.callbacks.ErrorReporter;
import app.shopify.callback.CollectionPresenter;

/**
 * Reports a presenter's failure with a retry that reloads the owner.
 */
public final class c_2 {
    public static void a(CollectionPresenter owner, ErrorReporter reporter, CollectionPresenter presenter, Exception e, int attempt) {
        reporter.report(presenter, e, attempt, new androidx.core.view.a_2(owner));
    }
}
