package com.matkit.base.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import com.matkit.MatkitApplication;
import com.shopify.buy3.b_2;

import app.dispatch.ClickHandler;

/** The checkout's shipping rates, one button each; OK returns the chosen one. */
public class CommonSelectShippingActivity extends MatkitBaseActivity {
    public com.shopify.buy3.b_2.k9_2 selectedShippingRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedShippingRate = (com.shopify.buy3.b_2.k9_2) getIntent().getSerializableExtra("shippingRate");
        showAction(com.matkit.R.string.button_title_ok, new ClickHandler(this));
        b_2.b1_2 checkout = MatkitApplication.instance.checkout;
        if (checkout != null && checkout.o() != null && checkout.o().n() != null) {
            for (b_2.k9_2 rate : checkout.o().n()) {
                Button button = new Button(this);
                button.setText(rate.get("title") + " " + ((b_2.MoneyV2) rate.get("price")).o());
                button.setOnClickListener(v -> selectedShippingRate = rate);
                ((ViewGroup) findViewById(com.matkit.R.id.action_layout)).addView(button);
            }
        }
    }
}
