/*
 * Handles shipping network results chosen by kind. For kind 0, a successful address result is
 * cached, then either a shipping-rate fetch starts and reports to ShippingCountriesCallback kind
 * 2, or the checkout is updated directly, the busy state is ended and the shipping step event is
 * posted. Any other kind only ends the busy state and posts that event on success. Failures are
 * passed to ShippingErrorRunnable with a kind code.
 */
package app.checkout2;

import android.app.Activity;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.util.CacheManager;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import app.event.CheckoutStepEvent;
import app.shopify.callback.TranslationCallback;
import app.shopify.callback.ShippingRatesRequest;

public final class ShippingFetchCallback implements TranslationCallback {
    public final CommonShippingFragment fragment;
    public final int kind;
    @Override
    public void onResult(boolean hasResults, Object[] results) {
        switch (this.kind) {
        case 0:
            CommonShippingFragment commonShippingFragment = this.fragment;
            Objects.requireNonNull(commonShippingFragment);
            if (hasResults) {
                // The address is cached in CacheManager before the branch, so it is stored whether
                // or not rates are fetched.
                CacheManager.getInstance().setCheckout((com.shopify.buy3.Storefront.MailingAddress) results[0]);
                if (commonShippingFragment.needsShippingRates())
                {
                    ShippingRatesRequest.clear();
                    ShippingRatesRequest.fetch( commonShippingFragment.getSafeContext(), new ShippingCountriesCallback( commonShippingFragment, 2));
                } else {
                    MatkitApplication.instance.checkoutHolder.updateCheckout((com.shopify.buy3.Storefront.MailingAddress) results[0]);
                    // CheckoutProgressRunnable kind 4 re-enables the continue button and hides the
                    // progress; the event below is posted even without an activity.
                    if (commonShippingFragment.getActivity() != null) {
                        commonShippingFragment.getActivity().runOnUiThread(new CheckoutProgressRunnable( commonShippingFragment, 4));
                    }
                    EventBus.getDefault().post(new CheckoutStepEvent("shipping"));
                }
            } else if ( commonShippingFragment.getActivity() != null) {
                Activity activity = commonShippingFragment.getActivity();
                activity.runOnUiThread(new ShippingErrorRunnable( commonShippingFragment, results, 2));
            }
            return;
        default:
            CommonShippingFragment commonShippingFragment9 = this.fragment;
            if (hasResults) {
                if (commonShippingFragment9.getActivity() != null) {
                    // ShippingDialogRunnable kind 8 falls to its default branch, which re-enables
                    // the button and hides the progress.
                    commonShippingFragment9.getActivity().runOnUiThread(new ShippingDialogRunnable( commonShippingFragment9, 8));
                }
                EventBus.getDefault().post(new CheckoutStepEvent("shipping"));
            } else if (commonShippingFragment9.getActivity() != null) {
                // Failures here use ShippingErrorRunnable code 10, while kind 0 failures use code
                // 2.
                commonShippingFragment9.getActivity().runOnUiThread(new ShippingErrorRunnable( commonShippingFragment9, results, 10));
            }
        }
    }

    public ShippingFetchCallback(CommonShippingFragment commonShippingFragment, int kind) {
        this.kind = kind;
        this.fragment = commonShippingFragment;
    }
}
