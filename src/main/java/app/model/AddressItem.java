/*
 * Holds one mailing address input, fixed at construction, to pass along with an address request.
 */
package app.model;

/**
 * A saved address carried with an address request to its result.
 */
public final class AddressItem {
    public final com.shopify.buy3.Storefront.MailingAddressInput address;

    public AddressItem(com.shopify.buy3.Storefront.MailingAddressInput address) {
        this.address = address;
    }
}
