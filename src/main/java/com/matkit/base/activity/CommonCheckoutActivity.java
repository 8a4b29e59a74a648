/*
 * Runs checkout on one screen. onCreate puts the shipping fragment in the container and adds three
 * buttons; two open pickers whose results return through onActivityResult and go to that fragment.
 * A CheckoutStepEvent for the shipping step, delivered on the main thread, switches step to
 * payment and loads the checkout's webUrl in the fragment's web view. pay then polls the payment
 * by checkout id and payment id, and either opens the order screen or shows an error dialog. The
 * activity is on the default EventBus from onCreate until onDestroy, so step events reach it only
 * during that span.
 */
package com.matkit.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callbacks.AlertDialogHelper;
import app.checkout2.CheckoutProgressRunnable;
import app.checkout2.ShippingAlertRunnable;
import app.checkout2.ShippingUiCallback;
import app.event.CheckoutStepEvent;
import app.model.AddressItem;
import app.shopify.callback.StorefrontLoader;
import response.PaymentInfo;

/**
 * The checkout: the shipping step (a saved address and a rate can be chosen on their screens), then
 * payment on the checkout's web page; the payment it answers with is polled and opens the order.
 */
public class CommonCheckoutActivity extends MatkitBaseActivity {
    /**
     * Request codes that tell onActivityResult which picker answered.
     */
    public static final int CHOOSE_ADDRESS = 1;
    public static final int CHOOSE_RATE = 2;

    public View progressLayout;
    /**
     * Only onCheckoutStep changes this, setting it to payment once the shipping step reports done.
     */
    public String step = "shipping";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        progressLayout = findViewById(R.id.progress_layout);
        // Runs only on a fresh start. After recreation the fragment manager restores the shipping
        // fragment, and adding another would put a second one in the container.
        if (savedInstanceState == null) {
            CommonShippingFragment shipping = new CommonShippingFragment();
            Bundle arguments = new Bundle();
            // autoSubmit is true whenever a pickup store handle is set, meaning its string is
            // non-empty.
            arguments.putBoolean("autoSubmit", !AppUtils.getPickupStoreHandle().isEmpty());
            shipping.setArguments(arguments);
            // commitNow attaches the fragment at once, so shipping() can find it by container id
            // right after this.
            getFragmentManager().beginTransaction().add(R.id.checkout_container, shipping).commitNow();
        }
        View buttons = findViewById(R.id.checkout_buttons);
        addButton(buttons, R.string.button_title_saved_address, v -> startActivityForResult(
                new Intent(this, CommonChooseAdressActivity.class).putExtra("from", "checkout"), CHOOSE_ADDRESS));
        // Passes the checkout's current shippingLine so the rate picker starts with it selected;
        // with no checkout the extra is null.
        addButton(buttons, R.string.button_title_shipping_rate, v -> startActivityForResult(new Intent(this, CommonSelectShippingActivity.class)
                .putExtra("shippingRate", MatkitApplication.instance.checkout == null ? null : (java.io.Serializable) MatkitApplication.instance.checkout.get("shippingLine")), CHOOSE_RATE));
        addButton(buttons, R.string.button_title_policy, v -> open(CommonPolicyInfoActivity.class));
        // Registered last, once the views and fragment exist, so a delivered step event can reach
        // progressLayout and shipping().
        EventBus.getDefault().register(this);
    }

    /**
     * Looks the fragment up by container id on every call instead of holding a reference, so it
     * still finds the restored fragment after recreation.
     */
    public CommonShippingFragment shipping() {
        return (CommonShippingFragment) getFragmentManager().findFragmentById(R.id.checkout_container);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked address arrives under "address" as a Storefront mailing address input and is
        // wrapped in an AddressItem for the fragment.
        if (requestCode == CHOOSE_ADDRESS && resultCode == Activity.RESULT_OK) {
            shipping().onAddressChosen(new AddressItem((com.shopify.buy3.Storefront.MailingAddressInput) data.getSerializableExtra("address")));
        } else if (requestCode == CHOOSE_RATE && resultCode == 500) {
            // The rate picker reports a choice with result code 500, not RESULT_OK. The fragment's
            // progress runnable runs before the rate is sent.
            new CheckoutProgressRunnable(shipping(), 0).run();
            // The rate is read from the "shipppingRate" bundle extra, under the same key inside
            // it. ShippingUiCallback with the fragment handles the answer.
            shipping().selectShippingRate((com.shopify.buy3.Storefront.ShippingRate) data.getBundleExtra("shipppingRate").getSerializable("shipppingRate"),
                    new ShippingUiCallback(shipping(), null, 2));
        }
    }

    /** After the shipping step the checkout's web page takes the payment. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckoutStep(CheckoutStepEvent event) {
        // Only the shipping step's event acts; events for any other step are ignored.
        if ("shipping".equals(event.step)) {
            step = "payment";
            progressLayout.setVisibility(View.VISIBLE);
            // Needs a current checkout, whose webUrl is turned into a string and loaded.
            shipping().webView.loadUrl(MatkitApplication.instance.checkout.get("webUrl").toString());
        }
    }

    /** Polls the payment the web checkout answered with; once it went through, the order opens. */
    public void pay(String paymentId) {
        progressLayout.setVisibility(View.VISIBLE);
        // The poll answers through a callback, and all handling is posted with runOnUiThread
        // because it touches views and starts an activity.
        StorefrontLoader.pollPayment(new PaymentInfo(MatkitApplication.instance.checkout.getId().toString(), paymentId), (ok, values) -> runOnUiThread(() -> {
            // The fragment's alert runnable runs in both outcomes: with 2 when the payment went
            // through and 0 otherwise.
            new ShippingAlertRunnable(shipping(), ok ? 2 : 0).run();
            if (ok) {
                open(CommonCreateOrderActivity.class);
            } else {
                // A declined payment brings its error text, a failed poll none.
                new AlertDialogHelper(this).showError(values, new app.checkout2.ShippingDialogRunnable(shipping(), values != null && values.length > 0 ? 6 : 7));
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops the bus from delivering step events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
