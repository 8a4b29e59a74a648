/*
 * Runs on a shipping failure. It first restores the checkout controls through
 * CheckoutProgressRunnable kind 4, then picks the follow-up dialog. A text first result overrides
 * every kind except 0, which always offers its retry.
 */
package app.checkout2;

import com.matkit.base.fragment.CommonShippingFragment;

import app.callbacks.AlertDialogHelper;

/**
 * A failed shipping request: Continue comes back and progress goes. A failed country load (kind 0)
 * offers its retry; other kinds show the shop's message if there is one, else the address update
 * (2) and the rates (7) offer their retries and the rest show the generic error.
 */
public final class ShippingErrorRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final Object[] results;
    public final int kind;

    public ShippingErrorRunnable(CommonShippingFragment fragment, Object[] results, int kind) {
        this.fragment = fragment;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        new CheckoutProgressRunnable(this.fragment, 4).run();
        boolean hasMessage = this.results != null && this.results.length > 0 && this.results[0] instanceof String;
        // A message maps the kind to -1, which matches no case, so control falls to showError,
        // which displays that message. Kind 2 with {"Address invalid"} shows that text. Kind 2
        // with {} offers the address retry. Kind 5 with {} shows the generic error.
        switch (hasMessage && this.kind != 0 ? -1 : this.kind) {
            case 0:
                new ShippingDialogRunnable(this.fragment, 0).run();
                return;
            case 2:
                new ShippingAlertRunnable(this.fragment, 1).run();
                return;
            case 7:
                new ShippingDialogRunnable(this.fragment, 1).run();
                return;
        }
        new AlertDialogHelper(this.fragment.getSafeContext()).showError(this.results);
    }
}
