package com.matkit.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.gson.JsonParser;
import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.util.MatkitAlertDialogBuilder;
import com.shopify.buy3.b_2;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class CommonShippingFragmentTest {
    private CommonCheckoutActivity activity;
    private CommonShippingFragment shipping;

    @BeforeClass
    public static void standIn() {
        System.setProperty("matkit.storefront.url", StorefrontStandIn.start());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static String dialogText() {
        return ((MatkitAlertDialogBuilder) ShadowDialog.getLatestDialog()).messageView.getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        StorefrontStandIn.failWith(0);
        String created = StorefrontStandIn.execute("mutation {checkoutCreate(input:{lineItems:[{variantId:\"gid://shopify/ProductVariant/51\",quantity:1}]}){checkout{id,requiresShipping}}}");
        MatkitApplication.instance.checkout = new b_2.b1_2(JsonParser.parseString(created).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("checkoutCreate").getAsJsonObject("checkout"));
        activity = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        shipping = (CommonShippingFragment) activity.getFragmentManager().findFragmentById(R.id.checkout_container);
        await(() -> "US,CA,DE".equals(MatkitApplication.instance.shipsToCountries));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(String first, String last, String address) {
        shipping.firstNameText.setText(first);
        shipping.lastNameText.setText(last);
        shipping.addressText.setText(address);
        shipping.countryPicker.setCountryForNameCode("CA");
        shipping.lookUpPlace("place-toronto-king");
    }

    @Test
    public void addressFormGoesFromEmptyToTheNextStep() throws Exception {
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertEquals("US", shipping.countryCode);
        AutocompleteSessionToken token = MatkitApplication.instance.autocompleteSessionToken;
        fill("Ann", "Lee", "1 King St W");
        assertEquals("Canada", shipping.countryText.getText().toString());
        assertEquals("CA", shipping.countryCode);
        assertEquals("Toronto", shipping.cityText.getText().toString());
        assertEquals("Ontario", shipping.provinceText.getText().toString());
        assertEquals("M5V 1J5", shipping.zipText.getText().toString());
        assertNotSame(token, MatkitApplication.instance.autocompleteSessionToken);

        shipping.continueButton.performClick();
        assertFalse(shipping.continueButton.isEnabled());
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        await(() -> "payment".equals(activity.step));
        assertEquals("standard", ((b_2.k9_2) MatkitApplication.instance.checkout.get("shippingLine")).get("handle"));
        assertTrue(shipping.continueButton.isEnabled());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
    }

    @Test
    public void continueWarnsAboutEmptyFieldsAndBadLastNames() {
        shipping.continueButton.performClick();
        assertEquals(activity.getString(R.string.application_alert_message_please_fill), dialogText());
        fill("Ann", "L33", "1 King St W");
        shipping.continueButton.performClick();
        assertEquals(activity.getString(R.string.checkout_alert_message_adress_last_name_error), dialogText());
        ((MatkitAlertDialogBuilder) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertTrue(shipping.continueButton.isEnabled());
    }

    @Test
    public void failedRequestsOfferRetriesThatRetry() throws Exception {
        fill("Ann", "Lee", "1 King St W");
        StorefrontStandIn.failWith(500);
        shipping.continueButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText().equals(activity.getString(R.string.ann_error_has_occured)));
        StorefrontStandIn.failWith(0);
        ((MatkitAlertDialogBuilder) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        await(() -> "payment".equals(activity.step));
    }

    @Test
    public void tabsSwitchAndAFailedPlaceLookupRenewsTheToken() {
        shipping.secondTabButton.performClick();
        assertEquals(1, MatkitApplication.instance.shippingTab);
        assertEquals(View.GONE, shipping.firstTabLayout.getVisibility());
        assertTrue(shipping.secondTabButton.isSelected());
        assertFalse(shipping.firstTabButton.isSelected());
        shipping.firstTabButton.performClick();
        assertEquals(View.VISIBLE, shipping.firstTabLayout.getVisibility());

        AutocompleteSessionToken token = MatkitApplication.instance.autocompleteSessionToken;
        shipping.lookUpPlace("no-such-place");
        assertNotSame(token, MatkitApplication.instance.autocompleteSessionToken);
        assertEquals("", shipping.cityText.getText().toString());
    }
}
