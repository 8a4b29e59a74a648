package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import com.matkit.R;
import com.matkit.base.fragment.CommonShippingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.CheckoutStepEvent;

/** The checkout: the shipping step, then payment once the shipping step reports done. */
public class CommonCheckoutActivity extends MatkitBaseActivity {
    public View progressLayout;
    public String step = "shipping";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        progressLayout = findViewById(R.id.progress_layout);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.checkout_container, new CommonShippingFragment()).commitNow();
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckoutStep(CheckoutStepEvent event) {
        if ("shipping".equals(event.step)) {
            step = "payment";
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
