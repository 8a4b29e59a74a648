/*
 * Carries a presenter's load result to the main thread.
 */
package handlers;

import app.shopify.callback.CollectionPresenter;

/**
 * A presenter's load result on the main thread: success refreshes the screen.
 */
public class PresenterResultTask implements Runnable {
    public final CollectionPresenter presenter;
    public final boolean success;
    public final Object[] args;

    public PresenterResultTask(CollectionPresenter presenter, boolean success, Object[] args) {
        this.presenter = presenter;
        this.success = success;
        this.args = args;
    }

    @Override
    public void run() {
        // A failed load does nothing, so the screen keeps its old content.
        if (success) {
            presenter.refresh();
        }
    }
}
