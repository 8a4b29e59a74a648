/*
 * Lets the shopper confirm the cached shipping address and send it to the current checkout.
 * onCreate copies the cached address into selectedAddress and shows it as text. chooseAddress
 * builds a shipping address update mutation from selectedAddress and routes the answer through a
 * CallbackAdapter around this activity. The "from" extra is kept in openedFrom.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.CacheManager;
import com.matkit.base.util.QueryCallback;
import com.shopify.buy3.Storefront;

import app.dispatch2.CallbackAdapter;

/** The saved address (the one the shipping step last sent); OK makes it the checkout's. */
public class CommonChooseAdressActivity extends MatkitBaseActivity {
    public String openedFrom;
    /**
     * Starts empty. It stays empty when no address is cached, and is then what gets sent.
     */
    public Storefront.MailingAddressInput selectedAddress = new Storefront.MailingAddressInput();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openedFrom = getIntent().getStringExtra("from");
        showAction(com.matkit.R.string.button_title_ok, v -> chooseAddress());
        Storefront.MailingAddress saved = CacheManager.getInstance().checkout;
        // Only these seven fields go into the input; name and formattedArea are used only for the
        // text below.
        if (saved != null) {
            selectedAddress.firstName = (String) saved.get("firstName");
            selectedAddress.lastName = (String) saved.get("lastName");
            selectedAddress.address1 = (String) saved.get("address1");
            selectedAddress.city = (String) saved.get("city");
            selectedAddress.province = (String) saved.get("province");
            selectedAddress.zip = (String) saved.get("zip");
            selectedAddress.country = (String) saved.get("country");
            TextView text = new TextView(this);
            // Three lines: the name, the first address line and the formatted area.
            text.setText(String.valueOf(saved.get("name")) + "\n" + saved.get("address1") + "\n" + saved.get("formattedArea"));
            ((android.view.ViewGroup) findViewById(com.matkit.R.id.action_layout)).addView(text);
        }
    }

    /** Makes the chosen address the checkout's shipping address; without a checkout the result step runs at once. */
    public void chooseAddress() {
        // With no checkout there is nothing to update, so the result path runs at once as a
        // success with no values.
        if (MatkitApplication.instance.checkout == null) {
            new CallbackAdapter(this).onResult(true, (Object[]) null);
            return;
        }
        // The answer is read from the checkoutShippingAddressUpdateV2 field's checkout and handed
        // to the CallbackAdapter wrapping this activity.
        MatkitApplication.instance.getApiClient().mutateGraph(Storefront.mutation(AppUtils.getQueryContext(), new CallbackAdapter(selectedAddress)))
                .enqueue(new QueryCallback(new CallbackAdapter(this), "checkoutShippingAddressUpdateV2", "checkout"));
    }
}
