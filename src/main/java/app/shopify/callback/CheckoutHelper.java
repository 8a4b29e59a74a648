package app.shopify.callback;

import com.matkit.MatkitApplication;
import com.shopify.buy3.b_2;

public final class CheckoutHelper {
    /**
     * Called for a checkout that carries discount applications.
     */
    public static void applyDiscounts(b_2.b1_2 checkout) {
        MatkitApplication.instance.hasDiscounts = true;
    }
}
