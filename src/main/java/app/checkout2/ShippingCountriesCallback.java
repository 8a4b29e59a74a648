/*
 * Handles three network results on the shipping screen, chosen by kind: kind 0 gets the shop's
 * list of shipping countries, kind 1 the result of an address update, and any other kind the
 * available shipping rates. UI work is posted with runOnUiThread. On success, kind 1 may start a
 * rate fetch that reports to a new instance of this class with kind 2, which then selects the
 * first rate.
 */
package app.checkout2;

import android.app.Activity;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonShippingFragment;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import app.event.CheckoutStepEvent;
import app.shopify.callback.TranslationCallback;
import app.shopify.callback.ShippingRatesRequest;

public final class ShippingCountriesCallback implements TranslationCallback {
    public final CommonShippingFragment fragment;
    public final int kind;
    @Override
    public void onResult(boolean hasResults, Object[] results) {
        switch (this.kind) {
        case 0:
            CommonShippingFragment commonShippingFragment = this.fragment;
            if (commonShippingFragment.getActivity() != null) {
                // The progress overlay is hidden whether or not the request succeeded; the
                // continue button is left as it is.
                commonShippingFragment.getActivity().runOnUiThread(new CheckoutProgressRunnable(commonShippingFragment, 1));
                if (hasResults) {
                    // shipsToCountries is read by name from the returned Shop, and each entry is
                    // turned into text with toString.
                    List list = (List) ((com.shopify.buy3.Storefront.Shop) results[0]).get("shipsToCountries");
                    // An empty or missing list leaves the previous shipsToCountries value
                    // untouched.
                    if (list != null && list.size() > 0) {
                        String value = "";
                        // Entries are joined with commas and the trailing comma is cut off: [US,
                        // CA] gives US,CA, and then US,CA. The size check guarantees there is a
                        // comma to remove.
                        for (Object country : list) {
                            value += country.toString() + ",";
                        }
                        value = value.substring(0, value.length() - 1);
                        // Stored on the application object, where PlaceSelectListener checks place
                        // countries against it.
                        MatkitApplication.instance.shipsToCountries = value;
                        if (commonShippingFragment.getActivity() != null) {
                            commonShippingFragment.getActivity().runOnUiThread(new ShipsToCountriesRunnable(commonShippingFragment, value, 0));
                        }
                    }
                } else if (commonShippingFragment.getActivity() != null) {
                    commonShippingFragment.getActivity().runOnUiThread(new ShippingErrorRunnable(commonShippingFragment, results, 0));
                }
            }
            return;
        case 1:
            CommonShippingFragment commonShippingFragment4 = this.fragment;
            if (hasResults) {
                // When rates are needed, the rates request is cleared and fetched again, and the
                // UI follow-up is left to the kind 2 handling.
                if (commonShippingFragment4.needsShippingRates())
                {
                    ShippingRatesRequest.clear();
                    ShippingRatesRequest.fetch(commonShippingFragment4.getSafeContext(), new ShippingCountriesCallback(commonShippingFragment4, 2));
                } else {
                    // Without a rate fetch, the checkout is updated with the returned
                    // MailingAddress, and the shipping step event is posted even if the fragment
                    // has no activity.
                    MatkitApplication.instance.checkoutHolder.updateCheckout((com.shopify.buy3.Storefront.MailingAddress) results[0]);
                    if (commonShippingFragment4.getActivity() != null) {
                        commonShippingFragment4.getActivity().runOnUiThread(new ShippingAlertRunnable(commonShippingFragment4, 4));
                    }
                    EventBus.getDefault().post(new CheckoutStepEvent("shipping"));
                }
            } else if (commonShippingFragment4.getActivity() != null) {
                Activity activity = commonShippingFragment4.getActivity();
                activity.runOnUiThread(new ShippingDialogRunnable(commonShippingFragment4, 4));
            }
            return;
        default:
            CommonShippingFragment commonShippingFragment10 = this.fragment;
            Objects.requireNonNull(commonShippingFragment10);
            // When hasResults is false, the || check stops before results[0] is read as a list.
            if (!hasResults || ((List) results[0]).isEmpty()) {
                if (commonShippingFragment10.getActivity() != null) {
                    commonShippingFragment10.getActivity().runOnUiThread(new ShippingErrorRunnable(commonShippingFragment10, results, 7));
                }
            } else {
                // The first rate in the list is selected, called directly on the thread that
                // delivered the result rather than posted.
                commonShippingFragment10.selectShippingRate((com.shopify.buy3.Storefront.ShippingRate) ((List) results[0]).get(0));
            }
        }
    }

    public ShippingCountriesCallback(CommonShippingFragment commonShippingFragment, int kind) {
        this.kind = kind;
        this.fragment = commonShippingFragment;
    }
}
