/*
 * Drives the checkout's shipping step end to end. A variant goes into the basket, Checkout opens
 * CommonCheckoutActivity, and its CommonShippingFragment is filled and continued until
 * activity.step becomes "payment". Child screens such as the rate and saved-address choosers are
 * opened by tapping and finished with Ok. Their results are handed back with returnTo, because
 * Robolectric does not deliver activity results by itself. The current checkout, country list,
 * session token and shipping tab all live on MatkitApplication.instance, so a test sets checkout
 * to null before starting a second checkout.
 */
package com.matkit.base.fragment;

import static com.matkit.Screens.await;
import static com.matkit.Screens.dialog;
import static com.matkit.Screens.message;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.callbacks.AlertsTest;
import app.model.CheckoutState;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.Screens;
import com.matkit.base.activity.*;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class CommonShippingFragmentTest {
    private CommonCheckoutActivity activity;
    private CommonShippingFragment shipping;

    @BeforeClass
    public static void standIns() {
        Screens.standIns();
    }

    @After
    public void serve() {
        // Runs after every test, even one that fails, so a test that stops while failWith(500) is
        // on cannot make later tests fail.
        StorefrontStandIn.failWith(0);
    }

    /** From the launcher: the variant of the Sale list's first product in the basket, then Checkout. */
    void checkout(String variant) throws Exception {
        CommonBasketActivity basket = CommonBasketActivityTest.add(0, variant);
        Screens.tap(basket, "Checkout");
        activity = Screens.next(basket);
        shipping = activity.shipping();
        // Waits until the form holds its default US country before any test edits the fields.
        await(() -> "US".equals(shipping.countryCode));
    }

    /**
     * Puts the same filler text into every required field except the last name, which tests vary
     * to reach the last-name check. The country is set through the picker, so the picker's own
     * handling runs.
     */
    void fill(String country, String last) {
        for (EditText field : new EditText[] {shipping.firstNameText, shipping.addressText, shipping.cityText, shipping.provinceText, shipping.zipText}) {
            field.setText("Ann");
        }
        shipping.lastNameText.setText(last);
        shipping.countryPicker.setCountryForNameCode(country);
    }

    void lookUp(String placeId) {
        shipping.addressText.setText(placeId);
        // The done action on the address field starts a place look-up, with the typed text taken
        // as the place id.
        shipping.addressText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The screen child opened from parent, its result handed back to parent. */
    static <T extends Activity> T returnTo(Activity parent, T child) {
        // Gives the parent the child's intent, result code and result data, as if the child had
        // just finished. This is posted on the parent's UI thread.
        parent.runOnUiThread(() -> shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent()));
        return child;
    }

    static Object shippingLine() {
        // Returns the handle of the rate stored on the current checkout; the cast assumes
        // shippingLine holds a Storefront.ShippingRate.
        return ((Storefront.ShippingRate) MatkitApplication.instance.checkout.get("shippingLine")).get("handle");
    }

    @Test
    public void theCheckoutIsShippedWithTheChosenRateAndPaidOnItsWebPage() throws Exception {
        checkout("S");
        fill("US", "Lee");
        shipping.continueButton.performClick();
        // While the update is in flight, continue stays disabled and the progress layout is shown.
        assertFalse(shipping.continueButton.isEnabled());
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        await(() -> "payment".equals(activity.step));
        // With a US address the standard rate is set without the user choosing one, and the web
        // view loads the checkout's webUrl.
        assertEquals("standard", shippingLine());
        assertEquals(MatkitApplication.instance.checkout.get("webUrl"), shadowOf(shipping.webView).getLastLoadedUrl());

        Screens.tap(activity, "Shipping rate");
        CommonSelectShippingActivity rates = Screens.next(activity);
        Screens.tap(rates, "Express 15.0");
        Screens.tap(rates, "Ok");
        // The rate screen finishes with result code 500 rather than RESULT_OK, and the checkout
        // then switches its line to express.
        assertEquals(500, shadowOf(returnTo(activity, rates)).getResultCode());
        await(() -> "express".equals(shippingLine()));
        await(shipping.continueButton::isEnabled);
        String webUrl = MatkitApplication.instance.checkout.get("webUrl").toString();
        // Simulates the checkout page finishing its load; only then is progress hidden and the URL
        // kept as checkoutPayload.
        shadowOf(shipping.webView).getWebViewClient().onPageFinished(shipping.webView, webUrl);
        await(() -> activity.progressLayout.getVisibility() == View.GONE);
        assertEquals(webUrl, MatkitApplication.instance.checkoutPayload);

        String checkoutId = MatkitApplication.instance.checkout.getId().toString();
        // payOnWeb builds the page URL reached after paying with the given card. The first card
        // ends in a Card declined dialog and the second opens the order screen.
        shadowOf(shipping.webView).getWebViewClient().onPageFinished(shipping.webView, StorefrontStandIn.payOnWeb(checkoutId, "4000000000000002"));
        await(() -> dialog() != null && "Card declined".equals(message()));
        shadowOf(shipping.webView).getWebViewClient().onPageFinished(shipping.webView, StorefrontStandIn.payOnWeb(checkoutId, "4242424242424242"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        CommonCreateOrderActivity order = Screens.next(activity);
        // Only the shape of the order number is checked: #1000 to #1099.
        await(() -> order.orderText.getText().toString().matches("Order #10\\d\\d"));
        CommonBasketActivityTest.add(0, "M");
        // The next basket add after the order sends checkoutCreate with only the new variant, so
        // the paid checkout is not reused.
        assertTrue(StorefrontStandIn.requests.get(StorefrontStandIn.requests.size() - 1).contains("checkoutCreate(input:{lineItems:[{quantity:1,variantId:\"gid://shopify/ProductVariant/12\"}]})"));
        Screens.tap(activity, "Policy");
        assertEquals(CommonPolicyInfoActivity.class, Screens.next(activity).getClass());
    }

    @Test
    public void theSavedAddressIsChosenFromTheCheckoutOrFromTheAccount() throws Exception {
        checkout("S");
        lookUp("place-toronto-king");
        fill("CA", "Lee");
        shipping.continueButton.performClick();
        await(() -> "payment".equals(activity.step));
        // Steps back by hand and empties the first name, so only a refill from the chosen address
        // can pass the later check.
        activity.step = "shipping";
        shipping.firstNameText.setText("");

        StorefrontStandIn.failWith(500);
        Screens.tap(activity, "Saved address");
        CommonChooseAdressActivity failed = Screens.next(activity);
        Screens.tap(failed, "Ok");
        await(() -> dialog() != null && dialog().isShowing());
        // A failed address load shows the generic error and leaves the chooser open.
        assertEquals(failed.getString(R.string.ann_error_has_occured), message());
        assertFalse(failed.isFinishing());
        StorefrontStandIn.failWith(0);
        Screens.tap(activity, "Saved address");
        CommonChooseAdressActivity chooser = Screens.next(activity);
        // When opened from checkout, the chooser's openedFrom is "checkout"; the account path
        // further down does not need a checkout.
        assertEquals("checkout", chooser.openedFrom);
        Screens.tap(chooser, "Ok");
        await(chooser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(returnTo(activity, chooser)).getResultCode());
        // Choosing an address reruns the update, so the step reaches payment again, with the first
        // name refilled and the standard rate set.
        await(() -> "payment".equals(activity.step));
        assertEquals("Ann", shipping.firstNameText.getText().toString());
        assertEquals("standard", shippingLine());

        Screens.tap(activity, "Saved address");
        CommonChooseAdressActivity late = Screens.next(activity);
        Screens.tap(late, "Ok");
        await(late::isFinishing);
        List<Throwable> thrown = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Collects any exception thrown on any thread after the activity is destroyed while the
        // address result is still being processed. The test passes only if none is thrown, and the
        // old handler is put back afterwards.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        synchronized (StorefrontStandIn.class) {
            returnTo(activity, late);
            new Instrumentation().callActivityOnDestroy(activity);
        }
        // Gives late callbacks time to run before the collected exceptions are checked.
        Thread.sleep(300);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals(Collections.emptyList(), thrown);

        MatkitApplication.instance.checkout = null;
        Screens.signIn();
        CommonProfileFragment profile = Screens.section(Screens.home(), 3);
        Screens.tap(profile.getView(), "Addresses");
        CommonChooseAdressActivity account = Screens.next(profile.getActivity());
        Screens.tap(account, "Ok");
        // From the account, Ok finishes the chooser at once with RESULT_OK; nothing is awaited.
        assertTrue(account.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
    }

    @Test
    public void continueWarnsAboutEmptyFieldsAndBadLastNamesOrRetriesAFailedUpdate() throws Exception {
        checkout("S");
        shipping.continueButton.performClick();
        assertEquals(activity.getString(R.string.application_alert_message_please_fill), message());
        fill("US", "L33");
        shipping.continueButton.performClick();
        assertEquals(activity.getString(R.string.checkout_alert_message_adress_last_name_error), message());
        // Dismissing the last-name warning enables continue again, so the field can be corrected.
        dialog().getPositiveButton().performClick();
        assertTrue(shipping.continueButton.isEnabled());

        shipping.lastNameText.setText("Lee");
        StorefrontStandIn.failWith(500);
        shipping.continueButton.performClick();
        await(() -> dialog() != null && message().equals(activity.getString(R.string.ann_error_has_occured)));
        StorefrontStandIn.failWith(0);
        // The error dialog's positive button retries the same update, which succeeds now that
        // failures are off.
        dialog().getPositiveButton().performClick();
        await(() -> "payment".equals(activity.step));
    }

    @Test
    public void rateLessAddressesWarnAndCheckoutsWithoutShippingNeedNoRate() throws Exception {
        checkout("S");
        fill("DE", "Lee");
        shipping.continueButton.performClick();
        await(() -> dialog() != null);
        // DE is in the ship-to list but has no rate, so continuing warns and the step stays on
        // shipping.
        assertEquals(activity.getString(R.string.application_alert_message_checkout_no_shipping), message());
        assertEquals("shipping", activity.step);

        MatkitApplication.instance.checkout = null;
        checkout("M");
        // The M variant's checkout reports that it needs no shipping.
        assertEquals(false, MatkitApplication.instance.checkout.get("requiresShipping"));
        fill("DE", "Lee");
        shipping.continueButton.performClick();
        await(() -> "payment".equals(activity.step));
        // Without shipping, DE is accepted and no rate is ever set.
        assertNull(MatkitApplication.instance.checkout.get("shippingLine"));
    }

    @Test
    public void countryPickerAndPlaceLookUpFillTheFormAndTabsSwitch() throws Exception {
        checkout("S");
        // The country list loaded for the checkout, held as codes joined by commas.
        assertEquals("US,CA,DE", MatkitApplication.instance.shipsToCountries);
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        shipping.countryPicker.setCountryForNameCode("FR");
        // FR is not in that list, so the pick is ignored and the code stays US.
        assertEquals("US", shipping.countryCode);
        shipping.countryPicker.setCountryForNameCode("ca");
        // A lower-case code is accepted. The choice is copied to the static
        // CheckoutState.countryCode and shown by its name.
        assertEquals("CA", CheckoutState.countryCode);
        assertEquals("Canada", shipping.countryText.getText().toString());

        AutocompleteSessionToken used = MatkitApplication.instance.autocompleteSessionToken;
        lookUp("place-toronto-king");
        // Every look-up, a failing one included, replaces the session token on MatkitApplication.
        assertNotSame(used, MatkitApplication.instance.autocompleteSessionToken);
        assertEquals("Toronto", shipping.cityText.getText().toString());
        assertEquals("Ontario", shipping.provinceText.getText().toString());
        assertEquals("M5V 1J5", shipping.zipText.getText().toString());
        lookUp("place-paris-rivoli");
        // The Paris place fills the city but leaves the country as CA, just as the direct FR pick
        // was ignored.
        assertEquals("CA", shipping.countryCode);
        assertEquals("Paris", shipping.cityText.getText().toString());
        used = MatkitApplication.instance.autocompleteSessionToken;
        lookUp("no-such-place");
        assertNotSame(used, MatkitApplication.instance.autocompleteSessionToken);
        assertEquals("Place not found: 404: NOT_FOUND: no-such-place", ShadowLog.getLogsForTag("PlaceReq").get(0).msg);

        shipping.secondTabButton.performClick();
        // The tab index is stored on MatkitApplication; the second tab is index 1.
        assertEquals(1, MatkitApplication.instance.shippingTab);
        assertEquals(View.GONE, shipping.firstTabLayout.getVisibility());
        assertTrue(shipping.secondTabButton.isSelected() && !shipping.firstTabButton.isSelected());
        // A finished page whose URL carries pick_up_in_store makes the fragment run JavaScript
        // that selects that store. Idling the main looper lets the posted work run before the
        // check.
        shadowOf(shipping.webView).getWebViewClient().onPageFinished(shipping.webView, MatkitApplication.instance.checkout.get("webUrl") + "?pick_up_in_store=main-street");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(shipping.webView).getLastEvaluatedJavascript().contains("[value=\"main-street\"]"));

        StorefrontStandIn.failWith(500);
        // Clearing the cached list makes retryCountryLoad fetch it again; that fetch fails and
        // shows the retry warning.
        MatkitApplication.instance.shipsToCountries = null;
        shipping.retryCountryLoad();
        await(() -> dialog() != null && dialog().isShowing());
        AlertsTest.shown("WARNING", "An error has occurred. Please try again.", "TRY AGAIN", "CANCEL");
        StorefrontStandIn.failWith(0);
        // TRY AGAIN reloads the list once failures are switched off.
        dialog().getPositiveButton().performClick();
        await(() -> "US,CA,DE".equals(MatkitApplication.instance.shipsToCountries));
    }
}
