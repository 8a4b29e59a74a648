package app.checkout2;

import com.matkit.base.fragment.CommonShippingFragment;

import app.callbacks.AlertDialogHelper;
import app.model.AddressItem;

/**
 * The end of an address request (kinds 0 to 3): Continue comes back and progress goes; a failure
 * shows its message, or the generic error.
 */
public final class ShippingResultRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean hasResults;
    public final AddressItem item;
    public final Object[] results;
    public final int kind;

    public ShippingResultRunnable(CommonShippingFragment fragment, boolean hasResults, AddressItem item, Object[] results, int kind) {
        this.fragment = fragment;
        this.hasResults = hasResults;
        this.item = item;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        new CheckoutProgressRunnable(this.fragment, 4).run();
        if (!this.hasResults) {
            new AlertDialogHelper(this.fragment.getSafeContext()).showError(this.results);
        }
    }
}
