package app.checkout2;

import static com.matkit.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.callbacks.AlertsTest;
import app.model.CheckoutState;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.util.MatkitAlertDialogBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class ShippingStepTest {
    ActivityController<CommonCheckoutActivity> controller;
    CommonCheckoutActivity activity;
    CommonShippingFragment form;

    @Before
    public void open() throws InterruptedException {
        System.setProperty("matkit.storefront.url", StorefrontStandIn.start());
        controller = Robolectric.buildActivity(CommonCheckoutActivity.class).setup();
        activity = controller.get();
        form = (CommonShippingFragment) activity.getFragmentManager().findFragmentById(com.matkit.R.id.checkout_container);
        await(() -> "US".equals(form.countryCode));
    }

    @After
    public void close() {
        StorefrontStandIn.failWith(0);
        controller.destroy();
    }

    @Test
    public void pickerKeepsToShipToCountries() {
        assertEquals("US,CA,DE", MatkitApplication.instance.shipsToCountries);
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        form.countryPicker.setCountryForNameCode("FR");
        assertEquals("US", form.countryCode);
        form.countryPicker.setCountryForNameCode("ca");
        assertEquals("CA", CheckoutState.countryCode);
        assertEquals("Canada", form.countryText.getText().toString());
    }

    void lookUp(String placeId) {
        form.addressText.setText(placeId);
        form.addressText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void placeFillsTheAddressAndRenewsTheToken() {
        AutocompleteSessionToken used = MatkitApplication.instance.autocompleteSessionToken;
        lookUp("place-toronto-king");
        assertNotSame(used, MatkitApplication.instance.autocompleteSessionToken);
        assertEquals("CA", form.countryCode);
        assertEquals("Canada", form.countryText.getText().toString());
        assertEquals("Toronto", form.cityText.getText().toString());
        assertEquals("Ontario", form.provinceText.getText().toString());
        assertEquals("M5V 1J5", form.zipText.getText().toString());

        lookUp("place-paris-rivoli");
        assertEquals("CA", form.countryCode);
        assertEquals("Paris", form.cityText.getText().toString());
        assertEquals("75001", form.zipText.getText().toString());
    }

    @Test
    public void failedLookupLogsAndRenewsTheToken() {
        AutocompleteSessionToken used = MatkitApplication.instance.autocompleteSessionToken;
        lookUp("no-such-place");
        assertNotSame(used, MatkitApplication.instance.autocompleteSessionToken);
        assertEquals("Place not found: 404: NOT_FOUND: no-such-place", ShadowLog.getLogsForTag("PlaceReq").get(0).msg);
        assertEquals("", form.cityText.getText().toString());
    }

    @Test
    public void failedCountryLoadOffersARetryThatLoadsAgain() throws InterruptedException {
        StorefrontStandIn.failWith(500);
        MatkitApplication.instance.shipsToCountries = null;
        form.retryCountryLoad();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MatkitAlertDialogBuilder retry = AlertsTest.shown("WARNING", "An error has occurred. Please try again.", "TRY AGAIN", "CANCEL");
        StorefrontStandIn.failWith(0);
        retry.getPositiveButton().performClick();
        await(() -> "US,CA,DE".equals(MatkitApplication.instance.shipsToCountries));
    }
}
