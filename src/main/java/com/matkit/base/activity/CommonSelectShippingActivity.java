package com.matkit.base.activity;

import android.os.Bundle;

import app.dispatch.ClickHandler;

public class CommonSelectShippingActivity extends MatkitBaseActivity {
    public com.shopify.buy3.b_2.k9_2 selectedShippingRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedShippingRate = (com.shopify.buy3.b_2.k9_2) getIntent().getSerializableExtra("shippingRate");
        showAction(com.matkit.R.string.button_title_ok, new ClickHandler(this));
    }
}
