package definitions;

import com.shopify.buy3.b_2;

/**
 * Checkout fields beyond the price and address blocks: completion and the order link.
 */
public final class CheckoutFieldFragments implements b_2.f2_2 {
    public static final CheckoutFieldFragments ordinalSeven = new CheckoutFieldFragments();

    @Override
    public final void a(b_2.e2_2 query) {
        query.b("completedAt");
        query.b("orderStatusUrl");
    }
}
