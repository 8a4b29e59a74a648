/*
 * Lists the current checkout's available shipping rates as buttons labelled with title and amount.
 * A tap makes that rate selectedShippingRate, which starts as the "shippingRate" extra sent by the
 * checkout screen. Clicks on OK go to a ClickHandler on this activity.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront;

import app.dispatch.ClickHandler;

/** The checkout's shipping rates, one button each; OK returns the chosen one. */
public class CommonSelectShippingActivity extends MatkitBaseActivity {
    public com.shopify.buy3.Storefront.ShippingRate selectedShippingRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedShippingRate = (com.shopify.buy3.Storefront.ShippingRate) getIntent().getSerializableExtra("shippingRate");
        showAction(com.matkit.R.string.button_title_ok, new ClickHandler(this));
        Storefront.Checkout checkout = MatkitApplication.instance.checkout;
        // Each level is null-checked, so with no checkout or no rates the screen shows only OK.
        if (checkout != null && checkout.getAvailableShippingRates() != null && checkout.getAvailableShippingRates().getShippingRates() != null) {
            for (Storefront.ShippingRate rate : checkout.getAvailableShippingRates().getShippingRates()) {
                Button button = new Button(this);
                // The label is the title, a space and the price amount, for example "Standard
                // 4.99".
                button.setText(rate.get("title") + " " + ((Storefront.MoneyV2) rate.get("price")).getAmount());
                // A tap only records the rate; nothing is returned until OK.
                button.setOnClickListener(v -> selectedShippingRate = rate);
                ((ViewGroup) findViewById(com.matkit.R.id.action_layout)).addView(button);
            }
        }
    }
}
