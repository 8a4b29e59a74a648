/*
 * Performs one shipping-screen UI step chosen by kind, mostly by building dialogs whose button
 * actions are other runnables. Kind 0 offers a retry of the country load, kind 1 a retry of the
 * shipping load, kind 2 runs that shipping retry, and kind 3 warns about the last name. Every
 * other kind re-enables the continue button and hides the checkout progress layout.
 */
package app.checkout2;

import android.view.View;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import app.callbacks.AlertDialogHelper;
import app.res.R;

public final class ShippingDialogRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final int kind;
    @Override
    public void run() {
        switch (this.kind) {
        case 0:
            CommonShippingFragment commonShippingFragment = this.fragment;
            // The retry action is CheckoutProgressRunnable kind 3, which calls retryCountryLoad.
            new AlertDialogHelper(commonShippingFragment.getSafeContext()).showRetryDialog(new CheckoutProgressRunnable(commonShippingFragment, 3), true, null);
            return;
        case 1:
            CommonShippingFragment commonShippingFragment3 = this.fragment;
            // The retry action is a new instance of this class with kind 2, so the retry itself
            // runs through the next case.
            new AlertDialogHelper(commonShippingFragment3.getSafeContext()).showRetryDialog(new ShippingDialogRunnable(commonShippingFragment3, 2), true, null);
            return;
        case 2:
            CommonShippingFragment commonShippingFragment4 = this.fragment;
            commonShippingFragment4.retryShippingLoad();
            return;
        case 3:
            CommonShippingFragment commonShippingFragment5 = this.fragment;
            // The warning shows the last-name error text; its OK action, CheckoutProgressRunnable
            // kind 6, re-enables the button and hides the progress.
            new AlertDialogHelper(commonShippingFragment5.getSafeContext()).showIconDialog(R.drawable.warning_icon, commonShippingFragment5.getString(R.string.alert_title_warning).toUpperCase(), commonShippingFragment5.getString(R.string.checkout_alert_message_adress_last_name_error), commonShippingFragment5.getString(R.string.button_title_ok).toUpperCase(), new CheckoutProgressRunnable(commonShippingFragment5, 6), false);
            return;
        case 4:
            // ShippingCountriesCallback posts kind 4 when an address update fails.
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
        // ShippingFetchCallback posts kind 8, which lands here.
        default:
            CommonShippingFragment commonShippingFragment6 = this.fragment;
            commonShippingFragment6.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment6.getActivity()).progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The fragment is stored for any kind, since the switch has only a default.
     */
    public ShippingDialogRunnable(CommonShippingFragment commonShippingFragment, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.fragment = commonShippingFragment;
        }
    }
}
