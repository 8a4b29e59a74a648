/*
 * Lets either of two kinds of deferred work be posted as one Runnable. The constructor used fixes
 * the kind and target, and run casts the target back and calls reload or deliver.
 */
package androidx.core.view;

import app.dispatch2.Poster;
import app.shopify.callback.CollectionPresenter;

/**
 * Kind 0 retries a presenter's load; kind 1 delivers what a Poster queued, on its handler's thread.
 */
public final class PendingWorkRunnable implements Runnable {
    /**
     * Any value other than 0 takes the Poster branch, and only the Poster constructor sets one.
     */
    public final int kind;
    public final Object target;

    public PendingWorkRunnable(CollectionPresenter presenter) {
        this.kind = 0;
        this.target = presenter;
    }

    public PendingWorkRunnable(Poster poster) {
        this.kind = 1;
        this.target = poster;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((CollectionPresenter) this.target).reload();
                return;
            default:
                ((Poster) this.target).deliver();
        }
    }
}
