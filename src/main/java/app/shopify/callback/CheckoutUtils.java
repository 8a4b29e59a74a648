/*
 * Formats checkout and payment details for logs, and stores the current checkout both in memory
 * and in the cache.
 */
package app.shopify.callback;

import com.matkit.MatkitApplication;
import com.matkit.base.util.CacheManager;
import com.shopify.buy3.Storefront;

public final class CheckoutUtils {

    public static String checkoutLogInfo() {
        Storefront.Checkout checkout = MatkitApplication.instance.checkout;
        // With no checkout, this yields "checkout null".
        return "checkout " + (checkout == null ? null : checkout.getId());
    }

    public static String paymentLogInfo(response.PaymentInfo paymentInfo) {
        return checkoutLogInfo() + " payment " + paymentInfo;
    }

    public static void saveCheckout(Storefront.Checkout checkout) {
        // Set in memory before the cache save, so the in-memory checkout holds even if that save
        // throws.
        MatkitApplication.instance.checkout = checkout;
        CacheManager.getInstance().save(MatkitApplication.instance.store, checkout);
    }
}
