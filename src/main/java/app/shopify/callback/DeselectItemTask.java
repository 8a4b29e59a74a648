/*
 * Applies the outcome of removing one item from a CollectionPresenter's list, using a Runnable
 * that carries a snapshot of the result. On success it drops the item's id from
 * presenter.selectedIds, then either reloads the whole list or removes the single row at index. On
 * failure it passes a new Exception to RetryErrorReporter, but only when the presenter has an
 * errorReporter.
 */
package app.shopify.callback;

import app.callbacks.ErrorReporter;

import io.realm.RealmList;

import java.util.Objects;

import model.ItemEntity;

public final class DeselectItemTask implements Runnable {
    public final CollectionPresenter owner;
    public final boolean success;
    public final RealmList items;
    public final int index;
    public final boolean refresh;

    public DeselectItemTask(CollectionPresenter owner,
                     boolean success,
                     RealmList items,
                     int index,
                     boolean refresh) {
        this.owner = owner;
        this.success = success;
        this.items = items;
        this.index = index;
        this.refresh = refresh;
    }

    @Override public final void run() {
        CollectionPresenter presenter = owner;
        boolean success = this.success;
        RealmList items = this.items;
        int index = this.index;
        boolean refresh = this.refresh;
        // Throws NullPointerException if the task was built without a presenter, before any list
        // access.
        Objects.requireNonNull(presenter);
        if (success) {
            // index must lie within items or get throws. Because of the contains check, an id that
            // was not selected is left alone.
            if (presenter.selectedIds.contains(((ItemEntity) items.get(index)).getId())) {
                presenter.selectedIds.remove(((ItemEntity) items.get(index)).getId());
            }
            // refresh chooses a full list reload over removing one row by position.
            if (refresh) {
                presenter.refreshList();
            } else {
                presenter.removeItem(index);
            }
        } else {
            Exception exc = new Exception();
            ErrorReporter reporter = presenter.errorReporter;
            if (reporter != null) {
                com.facebook.login.RetryErrorReporter.reportWithRetry(presenter, reporter, presenter, exc, 0);
            }
        }
    }
}
