/*
 * Ends one step of the chosen-address flow. Kind 0 follows a rates request and sets the first rate
 * through selectShippingRate with a kind 1 ShippingUiCallback. Kinds 1 and 3 follow a set rate;
 * after their own follow-up they post a shipping CheckoutStepEvent.
 */
package app.checkout2;

import com.matkit.base.fragment.CommonShippingFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.callbacks.AlertDialogHelper;
import app.event.CheckoutStepEvent;
import app.model.AddressItem;

/**
 * The end of a request for a chosen address or rate: the rates for a chosen address (kind 0) set
 * the first one; a set rate (1: the chosen address's first, 3: the one the rate screen returned)
 * ends the step. A failure brings Continue back and shows its message, or the generic error.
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
        if (!this.hasResults) {
            // A failure picks progress kind 5 for a rates request and 7 otherwise. The error
            // alert's button then closes it and runs ShippingAlertRunnable kind 6 or 7.
            new CheckoutProgressRunnable(this.fragment, this.kind == 0 ? 5 : 7).run();
            new AlertDialogHelper(this.fragment.getSafeContext()).showError(this.results, new ShippingAlertRunnable(this.fragment, this.kind == 0 ? 6 : 7));
        } else if (this.kind == 0) {
            // Assumes results[0] is a non-empty list of rates and picks its first: with [Standard,
            // Express], Standard is set.
            this.fragment.selectShippingRate((com.shopify.buy3.Storefront.ShippingRate) ((List) this.results[0]).get(0), new ShippingUiCallback(this.fragment, this.item, 1));
        } else {
            // Kind 1 runs the fragment's ShippingCallback; any other kind, such as 3, runs
            // ShippingDialogRunnable 5.
            if (this.kind == 1) {
                new app.media.TaskRunnable(new CommonShippingFragment.ShippingCallback(this.fragment)).run();
            } else {
                new ShippingDialogRunnable(this.fragment, 5).run();
            }
            // Posted only on success, after the kind's follow-up has run.
            EventBus.getDefault().post(new CheckoutStepEvent("shipping"));
        }
    }
}
