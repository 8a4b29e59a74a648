/*
 * Adds the completion time and the order status link to a checkout query.
 */
package definitions;

import com.shopify.buy3.Storefront;

/**
 * Checkout fields beyond the price and address blocks: completion and the order link.
 */
public final class CheckoutFieldFragments implements Storefront.CheckoutQueryDefinition {
    /**
     * A single shared instance, since define keeps no state.
     */
    public static final CheckoutFieldFragments ordinalSeven = new CheckoutFieldFragments();

    @Override
    public final void define(Storefront.CheckoutQuery query) {
        // Adds only these two field names to the query it is given.
        query.field("completedAt");
        query.field("orderStatusUrl");
    }
}
