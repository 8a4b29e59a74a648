/*
 * Either offers a retry for a shipping-rate selection or performs that selection, depending on
 * kind.
 */
package app.checkout2;

import com.matkit.base.fragment.CommonShippingFragment;

import app.callbacks.AlertDialogHelper;

public final class ShippingAddressRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final com.shopify.buy3.Storefront.ShippingRate shippingItem;
    public final int kind;
    @Override
    public void run() {
        switch (this.kind) {
        // Kind 0 shows a retry dialog whose action is a copy of this runnable with kind 1 and the
        // same fragment and rate, so tapping retry selects that rate again.
        case 0:
            CommonShippingFragment commonShippingFragment = this.fragment;
            com.shopify.buy3.Storefront.ShippingRate item = this.shippingItem;
            new AlertDialogHelper(commonShippingFragment.getSafeContext()).showRetryDialog(new ShippingAddressRunnable(commonShippingFragment, item, 1), true, null);
            return;
        // Every kind other than 0 selects the stored rate directly.
        default:
            CommonShippingFragment commonShippingFragment5 = this.fragment;
            com.shopify.buy3.Storefront.ShippingRate item5 = this.shippingItem;
            commonShippingFragment5.selectShippingRate(item5);
        }
    }

    public ShippingAddressRunnable(CommonShippingFragment commonShippingFragment, com.shopify.buy3.Storefront.ShippingRate item, int kind) {
        this.kind = kind;
        this.fragment = commonShippingFragment;
        this.shippingItem = item;
    }
}
