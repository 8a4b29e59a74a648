package com.matkit.base.activity;

import android.os.Bundle;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.QueryCallback;
import com.shopify.buy3.b_2;

import app.dispatch2.CallbackAdapter;
import app.network.ApiCall;

public class CommonChooseAdressActivity extends MatkitBaseActivity {
    public String openedFrom;
    public b_2.n5_2 selectedAddress = new b_2.n5_2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openedFrom = getIntent().getStringExtra("from");
        showAction(com.matkit.R.string.button_title_ok, v -> chooseAddress());
    }

    /** Makes the chosen address the checkout's shipping address. */
    public void chooseAddress() {
        ((ApiCall) MatkitApplication.instance.getApiClient().mutate(b_2.a(AppUtils.getQueryContext(), new CallbackAdapter(selectedAddress))))
                .enqueue(new QueryCallback(new CallbackAdapter(this), "checkoutShippingAddressUpdateV2", "checkout"));
    }
}
