/*
 * The application object holds process-wide session state that other classes read through the
 * static instance. onCreate sets up the preferences, the selected store and a Places session
 * token. getApiClient builds the Storefront GraphClient lazily on first use. reset swaps in a
 * client with another setup function, clears the checkout-related fields and restores the store's
 * cached checkout. The synchronized methods keep client creation and replacement from racing.
 */
package com.matkit;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.matkit.base.model.Currency;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.init.ApiClientFactory;
import app.init.AppSetupFunction;

/**
 * The app: preferences, the shop's GraphQL client, the backend's REST client and the session state
 * of the current checkout.
 */
public class MatkitApplication extends Application {
    public static MatkitApplication instance;

    public SharedPreferences preferences;
    public com.shopify.buy3.Storefront.Checkout checkout;
    public boolean hasDiscounts;
    public String shipsToCountries;
    public AutocompleteSessionToken autocompleteSessionToken;
    public List<io.swagger.client.model.CategoryDto> categories;
    public ArrayList reviewSortList;
    public List productOptions;
    public String store;
    public final CheckoutHolder checkoutHolder = new CheckoutHolder();
    public String checkoutPayload;
    public int shippingTab;
    private com.shopify.buy3.GraphClient apiClient;

    @Override
    public void onCreate() {
        // Set before super.onCreate, so anything that runs from there on can already reach the
        // instance.
        instance = this;
        super.onCreate();
        preferences = getSharedPreferences("matkit", MODE_PRIVATE);
        // Null when no store has been selected.
        store = preferences.getString("multiStoreSelectedStore", null);
        autocompleteSessionToken = AutocompleteSessionToken.newInstance();
        ApiClientFactory.create(this);
    }

    /**
     * Built on first call with AppSetupFunction; later calls return that client, or the one reset
     * installed.
     */
    public synchronized com.shopify.buy3.GraphClient getApiClient() {
        if (apiClient == null) {
            apiClient = buildClient(new AppSetupFunction(this));
        }
        return apiClient;
    }

    com.shopify.buy3.GraphClient buildClient(kotlin.jvm.functions.Function1 configure) {
        // A system property, when set, takes the place of the shop_domain resource as the
        // storefront address.
        return com.shopify.buy3.GraphClient.build(this, System.getProperty("matkit.storefront.url", getString(R.string.shop_domain)),
                getString(R.string.storefront_token), configure);
    }

    // A reset session continues on a new client, built with the second cache configuration.
    public synchronized void reset() {
        apiClient = buildClient(new app.init.ClientSetupFunction(this));
        checkout = null;
        hasDiscounts = false;
        shippingTab = 0;
        shipsToCountries = null;
        categories = null;
        reviewSortList = null;
        checkoutPayload = null;
        checkoutHolder.checkout = null;
        // Read again so that a store chosen since onCreate takes effect for the new session.
        store = preferences.getString("multiStoreSelectedStore", null);
        // The session's store keeps its last checkout, read again on the new client.
        checkout = com.matkit.base.util.CacheManager.getInstance().checkouts.get(store);
        if (checkout != null) {
            app.shopify.callback.StorefrontLoader.refreshCheckout(() -> { });
        }
    }

    public Currency getCurrency() {
        // Falls back to USD when no currency code is stored.
        return new Currency(preferences.getString("currencyCode", "USD"));
    }

    public String getBundleVersion() {
        try {
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Returns the text "null" rather than null, so callers always get a string.
            return "null";
        }
    }

    public String getLocaleCode() {
        // When no language is stored, this falls back to the device locale's language, unlike
        // TranslationStore.getLanguage, which falls back to the configured languages and then
        // "en".
        return preferences.getString("languageCode", Locale.getDefault().getLanguage());
    }

    /** The checkout the shipping step last updated. */
    public static class CheckoutHolder {
        /**
         * Despite its name, this field holds a MailingAddress.
         */
        public com.shopify.buy3.Storefront.MailingAddress checkout;

        public void updateCheckout(com.shopify.buy3.Storefront.MailingAddress checkout) {
            this.checkout = checkout;
        }
    }
}
