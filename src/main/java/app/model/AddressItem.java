package app.model;

/**
 * A saved address carried with an address request to its result.
 */
public final class AddressItem {
    public final com.shopify.buy3.b_2.n5_2 address;

    public AddressItem(com.shopify.buy3.b_2.n5_2 address) {
        this.address = address;
    }
}
