package app.shopify.callback;

import com.matkit.MatkitApplication;
import com.matkit.base.util.CacheManager;
import com.shopify.buy3.b_2;

public final class CheckoutUtils {

    public static String checkoutLogInfo() {
        b_2.b1_2 checkout = MatkitApplication.instance.checkout;
        return "checkout " + (checkout == null ? null : checkout.getId());
    }

    public static String paymentLogInfo(response.PaymentInfo paymentInfo) {
        return checkoutLogInfo() + " payment " + paymentInfo;
    }

    public static void saveCheckout(b_2.b1_2 checkout) {
        MatkitApplication.instance.checkout = checkout;
        CacheManager.getInstance().save(MatkitApplication.instance.store, checkout);
    }
}
