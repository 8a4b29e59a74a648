/*
 * Holds one shared instance with a checkout per store key and a single mailing address. save
 * replaces any earlier checkout under the same key, and both setters lock on the instance.
 */
package com.matkit.base.util;

import java.util.HashMap;
import java.util.Map;

/** Keeps the last customer checkout per store and the checkout of the shipping step. */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    public final Map<String, com.shopify.buy3.Storefront.Checkout> checkouts = new HashMap<>();
    public com.shopify.buy3.Storefront.MailingAddress checkout;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String store, com.shopify.buy3.Storefront.Checkout record) {
        checkouts.put(store, record);
    }

    public synchronized void setCheckout(com.shopify.buy3.Storefront.MailingAddress checkout) {
        this.checkout = checkout;
    }
}
