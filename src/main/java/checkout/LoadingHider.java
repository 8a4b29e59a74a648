/*
 * Holds the checkout screen it was built with in a final public field and does nothing else.
 */
package checkout;

import com.matkit.base.activity.CommonCheckoutActivity;

/**
 * The checkout screen whose loading view is hidden.
 */
public final class LoadingHider {
    public final CommonCheckoutActivity screen;

    public LoadingHider(CommonCheckoutActivity screen) {
        this.screen = screen;
    }
}
