/*
 * Performs one shipping-screen UI step chosen by kind. Kind 1 offers a retry of the address
 * update, kind 3 tells the user to fill in the form, and every other kind re-enables the continue
 * button and hides the checkout progress layout. The dialogs use other runnables as their button
 * actions, so one tap leads to another UI step on the same fragment.
 */
package app.checkout2;

import android.view.View;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import app.callbacks.AlertDialogHelper;
import app.res.R;

public final class ShippingAlertRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final int kind;
    @Override
    public void run() {
        switch (this.kind) {
        case 0:
            // The cast to CommonCheckoutActivity means these branches need the fragment attached
            // to such an activity.
            CommonShippingFragment commonShippingFragment = this.fragment;
            commonShippingFragment.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment.getActivity()).progressLayout.setVisibility(View.GONE);
            return;
        case 1:
            // The retry action is CheckoutProgressRunnable kind 2, which calls retryAddressUpdate
            // on the same fragment.
            CommonShippingFragment commonShippingFragment3 = this.fragment;
            new AlertDialogHelper(commonShippingFragment3.getSafeContext()).showRetryDialog(new CheckoutProgressRunnable(commonShippingFragment3, 2), true, null);
            return;
        case 2:
            CommonShippingFragment commonShippingFragment4 = this.fragment;
            commonShippingFragment4.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment4.getActivity()).progressLayout.setVisibility(View.GONE);
            return;
        case 3:
            // Closing the please-fill alert with OK runs kind 5 of this class, which restores the
            // continue button and hides the progress.
            CommonShippingFragment commonShippingFragment5 = this.fragment;
            new AlertDialogHelper(commonShippingFragment5.getSafeContext()).show(commonShippingFragment5.getResources().getString(R.string.application_alert_message_please_fill), commonShippingFragment5.getString(R.string.button_title_ok).toUpperCase(), new ShippingAlertRunnable(commonShippingFragment5, 5), false);
            return;
        case 4:
            // ShippingCountriesCallback posts kind 4 after a successful address update that needs
            // no rate fetch.
            CommonShippingFragment commonShippingFragment7 = this.fragment;
            commonShippingFragment7.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment7.getActivity()).progressLayout.setVisibility(View.GONE);
            return;
        case 5:
            CommonShippingFragment commonShippingFragment8 = this.fragment;
            commonShippingFragment8.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment8.getActivity()).progressLayout.setVisibility(View.GONE);
            return;
        case 6:
            CommonShippingFragment commonShippingFragment9 = this.fragment;
            commonShippingFragment9.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment9.getActivity()).progressLayout.setVisibility(View.GONE);
            return;
        case 7:
            CommonShippingFragment commonShippingFragment10 = this.fragment;
            commonShippingFragment10.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment10.getActivity()).progressLayout.setVisibility(View.GONE);
            return;
        // Unlisted kinds behave like 0, 2 and 4 to 7.
        default:
            CommonShippingFragment commonShippingFragment6 = this.fragment;
            commonShippingFragment6.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment6.getActivity()).progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The switch has only a default, so the fragment is stored for any kind.
     */
    public ShippingAlertRunnable(CommonShippingFragment commonShippingFragment, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.fragment = commonShippingFragment;
        }
    }
}
