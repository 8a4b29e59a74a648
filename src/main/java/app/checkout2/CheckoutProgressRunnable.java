/*
 * Carries out one small UI action on a CommonShippingFragment, chosen by an integer kind fixed at
 * construction, so one Runnable class serves many call sites. In this package it is either posted
 * with runOnUiThread after a network result or passed to an AlertDialogHelper dialog as the action
 * to run. Kind 0 locks the continue button and shows the checkout progress layout, kind 1 only
 * hides that layout, kinds 2 and 3 ask the fragment to retry a load, and every other kind unlocks
 * the button and hides the layout.
 */
package app.checkout2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

public final class CheckoutProgressRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final int kind;
    @Override
    public void run() {
        switch (this.kind) {
        // Kind 0 disables the button before showing the progress; kinds 1 to 3 leave the button
        // alone, so only kind 4 and above turn it back on.
        case 0:
            CommonShippingFragment commonShippingFragment = this.fragment;
            // The cast of getActivity() to CommonCheckoutActivity means every branch touching
            // progressLayout needs the fragment attached to such an activity.
            commonShippingFragment.continueButton.setEnabled(false);
            ((CommonCheckoutActivity) commonShippingFragment.getActivity()).progressLayout.setVisibility(View.VISIBLE);
            return;
        // Used once the shop's country list has arrived: only the overlay goes away.
        case 1:
            Fragment fragment = this.fragment;
            ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
            return;
        // Kinds 2 and 3 are the retry actions of dialogs built in ShippingAlertRunnable and
        // ShippingDialogRunnable.
        case 2:
            CommonShippingFragment commonShippingFragment3 = this.fragment;
            commonShippingFragment3.retryAddressUpdate();
            return;
        case 3:
            CommonShippingFragment commonShippingFragment4 = this.fragment;
            commonShippingFragment4.retryCountryLoad();
            return;
        // Kinds 4 to 7 and any unlisted value all end the busy state the same way;
        // ShippingFetchCallback posts kind 4.
        case 4:
            CommonShippingFragment commonShippingFragment5 = this.fragment;
            commonShippingFragment5.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment5.getActivity()).progressLayout.setVisibility(View.GONE);
            return;
        case 5:
            CommonShippingFragment commonShippingFragment7 = this.fragment;
            commonShippingFragment7.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment7.getActivity()).progressLayout.setVisibility(View.GONE);
            return;
        case 6:
            CommonShippingFragment commonShippingFragment8 = this.fragment;
            commonShippingFragment8.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment8.getActivity()).progressLayout.setVisibility(View.GONE);
            return;
        case 7:
            CommonShippingFragment commonShippingFragment9 = this.fragment;
            commonShippingFragment9.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment9.getActivity()).progressLayout.setVisibility(View.GONE);
            return;
        default:
            CommonShippingFragment commonShippingFragment6 = this.fragment;
            commonShippingFragment6.continueButton.setEnabled(true);
            ((CommonCheckoutActivity) commonShippingFragment6.getActivity()).progressLayout.setVisibility(View.GONE);
        }
    }

    public CheckoutProgressRunnable(CommonShippingFragment commonShippingFragment, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.fragment = commonShippingFragment;
        }
    }
}
