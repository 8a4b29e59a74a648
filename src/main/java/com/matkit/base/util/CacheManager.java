package com.matkit.base.util;

import java.util.HashMap;
import java.util.Map;

/** Keeps the last customer checkout per store and the checkout of the shipping step. */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    public final Map<String, com.shopify.buy3.b_2.b1_2> checkouts = new HashMap<>();
    public com.shopify.buy3.b_2.k5_2 checkout;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String store, com.shopify.buy3.b_2.b1_2 record) {
        checkouts.put(store, record);
    }

    public synchronized void setCheckout(com.shopify.buy3.b_2.k5_2 checkout) {
        this.checkout = checkout;
    }
}
