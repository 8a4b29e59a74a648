/*
 * Forwards the result of a shipping request about an address to the UI thread as a
 * ShippingResultRunnable. The runnable carries the fragment, the AddressItem, the success flag and
 * the results. The kind given here is mapped to the runnable's own kind code rather than copied.
 */
package app.checkout2;

import com.matkit.base.fragment.CommonShippingFragment;

import app.model.AddressItem;
import app.shopify.callback.TranslationCallback;

public final class ShippingUiCallback implements TranslationCallback {
    public final CommonShippingFragment fragment;
    public final AddressItem item;
    public final int kind;
    @Override
    public void onResult(boolean hasResults, Object[] results) {
        // A completion that arrives after the fragment has left its activity is dropped.
        if (this.fragment.getActivity() == null) {
            return;
        }
        // Kinds map as follows: 0 stays 0 and 1 stays 1, but 2 becomes 3, and any other value,
        // such as 3, becomes 2.
        switch (this.kind) {
        case 0:
            CommonShippingFragment commonShippingFragment = this.fragment;
            AddressItem addressItem = this.item;
            commonShippingFragment.getActivity().runOnUiThread(new ShippingResultRunnable(commonShippingFragment, hasResults, addressItem, results, 0));
            return;
        case 1:
            CommonShippingFragment commonShippingFragment5 = this.fragment;
            AddressItem addressItem5 = this.item;
            commonShippingFragment5.getActivity().runOnUiThread(new ShippingResultRunnable(commonShippingFragment5, hasResults, addressItem5, results, 1));
            return;
        case 2:
            CommonShippingFragment commonShippingFragment10 = this.fragment;
            AddressItem addressItem10 = this.item;
            commonShippingFragment10.getActivity().runOnUiThread(new ShippingResultRunnable(commonShippingFragment10, hasResults, addressItem10, results, 3));
            return;
        default:
            CommonShippingFragment commonShippingFragment15 = this.fragment;
            AddressItem addressItem15 = this.item;
            commonShippingFragment15.getActivity().runOnUiThread(new ShippingResultRunnable(commonShippingFragment15, hasResults, addressItem15, results, 2));
        }
    }

    /**
     * The AddressItem is only passed on to ShippingResultRunnable; this class never reads it.
     */
    public ShippingUiCallback(CommonShippingFragment commonShippingFragment, AddressItem addressItem, int kind) {
        this.kind = kind;
        this.fragment = commonShippingFragment;
        this.item = addressItem;
    }
}
