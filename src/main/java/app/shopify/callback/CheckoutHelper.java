/*
 * Marks the application instance as having discounts; this method only ever sets the flag to true.
 */
package app.shopify.callback;

import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront;

public final class CheckoutHelper {
    /**
     * Called for a checkout that carries discount applications.
     */
    public static void applyDiscounts(Storefront.Checkout checkout) {
        MatkitApplication.instance.hasDiscounts = true;
    }
}
