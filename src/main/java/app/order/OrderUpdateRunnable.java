/*
 * run always applies OrderViewRunnable mode 1 to the callback's fragment. When there was no
 * result, it also shows a retry dialog.
 */
package app.order;

import app.callbacks.AlertDialogHelper;
import app.checkout2.OrderResultCallback;
import app.checkout2.OrderViewRunnable;

/**
 * The end of an orders request: loading is hidden, and a failure offers to load the orders again.
 */
public final class OrderUpdateRunnable implements Runnable {
    public final OrderResultCallback callback;
    public final boolean hasResult;
    public final Object[] results;
    public final com.shopify.buy3.Storefront.OrderConnection request;

    public OrderUpdateRunnable(OrderResultCallback callback, boolean hasResult, Object[] results, com.shopify.buy3.Storefront.OrderConnection request) {
        this.callback = callback;
        this.hasResult = hasResult;
        this.results = results;
        this.request = request;
    }

    @Override
    public void run() {
        // Applied first, on success and failure alike.
        new OrderViewRunnable(this.callback.fragment, 1).run();
        if (!this.hasResult) {
            // Choosing retry runs OrderViewRunnable with mode 0 for the same fragment. The
            // dialog's last argument is null.
            new AlertDialogHelper(this.callback.fragment.getActivity()).showRetryDialog(new OrderViewRunnable(this.callback.fragment, 0), true, null);
        }
    }
}
