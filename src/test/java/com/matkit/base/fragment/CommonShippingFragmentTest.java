package com.matkit.base.fragment;

import static com.matkit.Screens.await;
import static com.matkit.Screens.dialog;
import static com.matkit.Screens.message;
import static org.junit.Assert.*;

import android.view.View;

import com.google.gson.JsonParser;
import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.Screens;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.shopify.buy3.b_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class CommonShippingFragmentTest {
    private CommonCheckoutActivity activity;
    private CommonShippingFragment shipping;

    @Before
    public void setUp() throws Exception {
        Screens.standIns();
        String created = StorefrontStandIn.execute("mutation {checkoutCreate(input:{lineItems:[{variantId:\"gid://shopify/ProductVariant/51\",quantity:1}]}){checkout{id,requiresShipping}}}");
        MatkitApplication.instance.checkout = new b_2.b1_2(JsonParser.parseString(created).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("checkoutCreate").getAsJsonObject("checkout"));
        activity = Screens.open(CommonCheckoutActivity.class, null);
        shipping = (CommonShippingFragment) activity.getFragmentManager().findFragmentById(R.id.checkout_container);
        await(() -> "US".equals(shipping.countryCode));
    }

    private void fill(String last) {
        shipping.firstNameText.setText("Ann");
        shipping.lastNameText.setText(last);
        shipping.addressText.setText("1 King St W");
        shipping.countryPicker.setCountryForNameCode("CA");
        shipping.lookUpPlace("place-toronto-king");
    }

    @Test
    public void addressFormGoesFromEmptyToTheNextStep() throws Exception {
        assertEquals("US,CA,DE", MatkitApplication.instance.shipsToCountries);
        fill("Lee");
        assertEquals("Canada", shipping.countryText.getText().toString());
        assertEquals("Toronto", shipping.cityText.getText().toString());
        assertEquals("M5V 1J5", shipping.zipText.getText().toString());
        shipping.continueButton.performClick();
        assertFalse(shipping.continueButton.isEnabled());
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        await(() -> "payment".equals(activity.step));
        assertEquals("standard", ((b_2.k9_2) MatkitApplication.instance.checkout.get("shippingLine")).get("handle"));
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
    }

    @Test
    public void continueWarnsAboutEmptyFieldsAndBadLastNames() {
        shipping.continueButton.performClick();
        assertEquals(activity.getString(R.string.application_alert_message_please_fill), message());
        fill("L33");
        shipping.continueButton.performClick();
        assertEquals(activity.getString(R.string.checkout_alert_message_adress_last_name_error), message());
        dialog().getPositiveButton().performClick();
        assertTrue(shipping.continueButton.isEnabled());
    }

    @Test
    public void aFailedAddressUpdateOffersARetryThatRetries() throws Exception {
        fill("Lee");
        StorefrontStandIn.failWith(500);
        shipping.continueButton.performClick();
        await(() -> dialog() != null && message().equals(activity.getString(R.string.ann_error_has_occured)));
        StorefrontStandIn.failWith(0);
        dialog().getPositiveButton().performClick();
        await(() -> "payment".equals(activity.step));
    }

    @Test
    public void anAddressWithoutShippingRatesShowsTheNoShippingText() throws Exception {
        shipping.countryPicker.setCountryForNameCode("DE");
        for (android.widget.EditText field : new android.widget.EditText[]{shipping.firstNameText, shipping.lastNameText, shipping.addressText, shipping.cityText, shipping.provinceText, shipping.zipText}) {
            field.setText("Berlin");
        }
        shipping.continueButton.performClick();
        await(() -> dialog() != null);
        assertEquals(activity.getString(R.string.application_alert_message_checkout_no_shipping), message());
        assertEquals("shipping", activity.step);
    }

    @Test
    public void tabsSwitch() {
        shipping.secondTabButton.performClick();
        assertEquals(1, MatkitApplication.instance.shippingTab);
        assertEquals(View.GONE, shipping.firstTabLayout.getVisibility());
        assertTrue(shipping.secondTabButton.isSelected() && !shipping.firstTabButton.isSelected());
    }
}
