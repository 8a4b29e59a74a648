/*
 * Tests actions across many screens. Each test starts from a launcher that setUp opens after
 * resetting servers and stored data. menu taps a launcher menu row and creates the screen it
 * starts, detail opens a product from the Sale list and waits until it has loaded, and closes taps
 * a label and asserts that the screen finishes. Activity results are fed back through
 * receiveResult, and VariantEvents and ProfileEvents record EventBus events posted while they are
 * registered.
 */
package com.matkit.base.activity;

import static com.matkit.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.callbacks.AlertsTest;
import com.matkit.MatkitApplication;
import com.matkit.Screens;
import com.matkit.base.activity.chat.*;
import com.matkit.base.fragment.*;
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment;
import com.matkit.theme5.activity.*;

import java.time.Duration;

import messages.ProfileChangedEvent;
import standin.BackendStandIn;
import standin.StorefrontStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.dispatch2.CallbackAdapter;
import io.realm.*;
import model.*;

@RunWith(RobolectricTestRunner.class)
public class ScreenActionsTest {
    /**
     * Recreated before every test; all navigation starts here.
     */
    Theme5MainActivity home;

    @Before
    public void setUp() throws Exception {
        standIns();
        home = home();
    }

    <T extends Activity> T menu(int row) throws Exception {
        Screens.menu(home, row);
        // The wait peeks without taking the intent, leaving it for next.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home);
    }

    /** The detail screen of the Sale list's product at position. */
    static Theme5ProductDetailActivity detail(Theme5MainActivity home, int position) throws Exception {
        home.homeListView.performItemClick(null, 1, 1);
        CommonCategoryActivity list = next(home);
        await(() -> list.products != null);
        list.productList.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.getFragmentManager().findFragmentByTag("quickAdd").getView(), "Details");
        Theme5ProductDetailActivity detail = next(list);
        // The loading view going away marks the product as loaded.
        await(() -> detail.loadingView.getVisibility() == View.GONE);
        return detail;
    }

    static <T extends Activity> T closes(T screen, String label) {
        tap(screen, label);
        // The class name becomes the failure message, naming the screen that stayed open; the
        // screen is returned for result checks.
        assertTrue(screen.getClass().getName(), screen.isFinishing());
        return screen;
    }

    @Test
    public void buttonsAndTheToolbarArrowCloseScreens() throws Exception {
        Theme5ProductDetailActivity detail = detail(home, 0);
        // Customize is opened twice: once only to check Back, then to check Save and the toolbar
        // arrow.
        tap(detail, "Customize");
        closes(next(detail), "Back");
        tap(detail, "Description");
        DetailTabDescriptionActivity description = next(detail);
        await(() -> "Blue Shirt".contentEquals(description.getTitle()));
        closes(description, "Back");
        tap(detail, "Customize");
        CustomizeProductDetailActivity customize = next(detail);
        tap(customize, "Save");
        // Passing android.R.id.home to onOptionsItemSelected is what the toolbar's up arrow does.
        customize.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(customize.isFinishing());
        tap(detail, "Add to basket");
        ChooseVariantActivity variant = next(detail);
        variant.quantityText.setText("3");
        tap(variant, "-");
        // From 3, one "-" gives 2, and two more stop at 1: 2 → 1 → 1.
        assertEquals("2", variant.quantityText.getText().toString());
        tap(variant, "-");
        tap(variant, "-");
        assertEquals("1", variant.quantityText.getText().toString());
        VariantEvents events = new VariantEvents();
        // Registered only around the variant tap, so events holds the group that this tap posted.
        EventBus.getDefault().register(events);
        await(() -> find(variant.getWindow().getDecorView(), "M 12.5 USD") != null);
        tap(variant, "M 12.5 USD");
        EventBus.getDefault().unregister(events);
        assertEquals("Size", events.group.name);
        // Tapping "M 12.5 USD" selects variant 12 and shows no dialog.
        assertEquals("gid://shopify/ProductVariant/12", variant.variantId);
        assertNull(dialog());
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(detail.isFinishing());

        // Home row 7 opens the article screen; row 1 then reopens the Sale list to reach Filter.
        home.homeListView.performItemClick(null, 7, 7);
        closes(next(home), "Back");
        home.homeListView.performItemClick(null, 1, 1);
        CommonCategoryActivity list = next(home);
        tap(list, "Filter");
        closes(next(list), "Back");
        closes(list, "Back");
        tap(((CommonProfileFragment) section(home, 3)).getView(), "Sign up");
        Activity signUp = next(home);
        tap(signUp, "Forgot password");
        closes(next(signUp), "Back");
        // Orders only shows once the user is signed in, so the sign-in must finish first.
        await(signIn(home, "ann@example.com", "ann-secret")::isFinishing);
        tap(((CommonProfileFragment) section(home, 3)).getView(), "Orders");
        closes(next(home), "Back");
        Activity basket = menu(1);
        tap(basket, "Order note");
        closes(next(basket), "Back");
        Activity search = menu(2);
        tap(search, "Scan");
        closes(next(search), "Back");
    }

    @Test
    public void storeAndLanguageChoicesAreSavedAndRestartTheSession() throws Exception {
        // The store choice, on menu row 4, returns RESULT_OK when confirmed.
        Activity stores = closes(menu(4), "Ok");
        assertEquals(Activity.RESULT_OK, shadowOf(stores).getResultCode());
        threeLanguages();
        // Saving the language screen, on menu row 0, without a tap leaves sv checked and sets sv
        // as the locale.
        assertTrue(((android.widget.RadioButton) find(closes(menu(0), "Save").getWindow().getDecorView(), "sv")).isChecked());
        assertEquals("sv", MatkitApplication.instance.getLocaleCode());
        CommonChooseLanguageAndCurrencyActivity language = menu(0);
        // The currency rows load asynchronously, so EUR is awaited before it is tapped.
        await(() -> find(language.getWindow().getDecorView(), "EUR") != null);
        tap(language, "de");
        tap(language, "EUR");
        closes(language, "Save");
        assertEquals("de", MatkitApplication.instance.getLocaleCode());
        assertEquals("EUR", MatkitApplication.instance.getCurrency().code);
        // Returning RESULT_OK to the launcher restarts it: a new launcher is started with
        // FLAG_ACTIVITY_CLEAR_TASK and the current one finishes.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(Theme5MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
    }

    static void threeLanguages() {
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(new com.google.gson.Gson().fromJson(
                "{id:weglot,config:[{key:language,value:sv},{key:language,value:de},{key:language,value:tr}]}", IntegrationModel.class)));
    }

    @Test
    public void aCurrencyIsPickedFromTheShopsAndItsLanguageSwitched() throws Exception {
        threeLanguages();
        // Menu row 3 opens the currency list; row 1 is EUR, and choosing it also sets the language
        // to tr.
        CommonChooseCurrencyActivity currency = menu(3);
        currency.currencyList.getChildAt(1).performClick();
        closes(currency, "Ok");
        assertEquals("tr", MatkitApplication.instance.preferences.getString("languageCode", null));
        assertEquals("EUR", shadowOf(currency).getResultIntent().getSerializableExtra("currencyCode").toString());
        // Confirming without a new choice gives RESULT_CANCELED.
        Activity unchanged = closes(menu(3), "Ok");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());

        StorefrontStandIn.failWith(500);
        // With the storefront failing, the menu row shows a warning instead of starting the
        // screen, and OK leaves nothing started.
        Screens.menu(home, 3);
        await(() -> dialog() != null);
        AlertsTest.shown("WARNING", "An error has occurred. Please try again.", "OK", null).getPositiveButton().performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // Handing the earlier EUR result to the launcher applies the currency and finishes the
        // launcher.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(currency).getResultIntent());
        await(home::isFinishing);
        assertEquals("EUR", MatkitApplication.instance.getCurrency().code);
    }

    @Test
    public void productPagesShowTheTranslatedName() throws Exception {
        translateTo("fr");
        Theme5ProductDetailActivity detail = detail(home(), 1);
        // Every word of the name gets its own [fr] mark.
        assertEquals("[fr]Straw [fr]Hat", ((TextView) detail.viewPager.getChildAt(1)).getText().toString());
    }

    @Test
    public void seeAllListsTheShopsProductsPageByPage() throws Exception {
        tap(((AllCollectionType2Fragment) section(home, 2)).getView(), "See all");
        CommonCategoryActivity list = next(home);
        await(() -> list.products != null);
        // The first page holds 20 products.
        assertEquals(20, list.productList.getCount());
        StorefrontStandIn.failWith(500);
        list.productList.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        // hasMore stays set after the page fails, so moving near the end again, once the failure
        // is cleared, loads the remaining 3: 20 + 3 = 23.
        await(() -> list.hasMore);
        list.productList.performItemClick(null, 19, 19);
        StorefrontStandIn.failWith(0);
        list.productList.setSelection(18);
        await(() -> list.productList.getCount() == 23);
        assertEquals("Sock 23", ((ProductEntity) list.products.get(22)).name);
    }

    @Test
    public void theCollectionSectionShowsItsCollectionAndItsListIsTitledWithIt() throws Exception {
        AllCollectionType4Fragment collection = section(home, 0);
        await(() -> "Shirts".contentEquals(collection.titleText.getText()) && collection.productList.getCount() > 0
                && collection.imageView.getDrawable() != null);
        // The section lists three products, the third titled Green Shirt, and See all opens a list
        // titled with the collection.
        assertEquals("Green Shirt", collection.productList.getItemAtPosition(2));
        assertEquals(3, collection.productList.getCount());
        tap(collection.getView(), "See all");
        assertEquals("Shirts", next(home).getTitle());
    }

    @Test
    public void signUpShowsWhyNotOrSignsTheNewCustomerIn() throws Exception {
        tap(((CommonProfileFragment) section(home, 3)).getView(), "Sign up");
        CommonSignUpActivity signUp = next(home);
        tap(signUp, "Sign up");
        // The button is disabled while the request runs and is enabled again once the error shows.
        assertFalse(signUp.signUpButton.isEnabled());
        await(() -> dialog() != null);
        assertEquals("Email can't be blank", message());
        assertTrue(signUp.signUpButton.isEnabled());
        // A failed sign-up stores no current user.
        assertNull(app.callbacks.RealmQueries.getCurrentUser(Realm.getDefaultInstance()));
        signUp.emailText.setText("bea@example.com");
        signUp.passwordText.setText("bea-secret");
        tap(signUp, "Sign up");
        await(signUp::isFinishing);
        assertEquals("bea@example.com", app.callbacks.RealmQueries.getCurrentUser(Realm.getDefaultInstance()).email);
    }

    @Test
    public void signInShowsWhyNotOrSignsInAndTheAccountShowsItsRows() throws Exception {
        CommonSignUpActivity signIn = signIn(home, "ann@example.com", "wrong");
        await(() -> dialog() != null);
        // A wrong password shows the shop's error and stores no user.
        assertEquals("Unidentified customer", message());
        assertNull(app.callbacks.RealmQueries.getCurrentUser(Realm.getDefaultInstance()));
        signIn.passwordText.setText("ann-secret");
        tap(signIn, "Sign in");
        await(signIn::isFinishing);
        assertEquals("Ann", app.callbacks.RealmQueries.getCurrentUser(Realm.getDefaultInstance()).firstName);
        View profile = home.findViewById(com.matkit.R.id.home_content);
        // After sign-in, the profile content swaps the Sign in row for Orders.
        await(() -> find(profile, "Orders") != null && find(profile, "Sign in") == null);
    }

    public static class VariantEvents {
        /**
         * Holds the group of the last ProductVariantEvent received.
         */
        ProductVariantGroup group;

        @Subscribe
        public void on(app.events.ProductVariantEvent event) {
            group = event.group;
        }
    }

    public static class ProfileEvents {
        /**
         * Counts the ProfileChangedEvent posts received while registered.
         */
        int count;

        @Subscribe
        public void on(ProfileChangedEvent event) {
            count++;
        }
    }

    @Test
    public void logoutAsksThenCancelClosesAndConfirmSignsOut() throws Exception {
        await(signIn(home, "ann@example.com", "ann-secret")::isFinishing);
        CommonProfileFragment profile = section(home, 3);
        ProfileEvents events = new ProfileEvents();
        EventBus.getDefault().register(events);
        tap(profile.getView(), "Logout");
        // Cancel closes the alert without posting a profile change.
        AlertsTest.shown("Logout", "Are you sure you want to log out?", "LOGOUT", "CANCEL").getNegativeButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, events.count);
        tap(profile.getView(), "Logout");
        // Confirm posts exactly one change, clears the current user and brings back the Sign in
        // row.
        AlertsTest.shown("Logout", "Are you sure you want to log out?", "LOGOUT", "CANCEL").getPositiveButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.count);
        assertNull(app.callbacks.RealmQueries.getCurrentUser(Realm.getDefaultInstance()));
        assertNotNull(find(profile.getView(), "Sign in"));
    }

    @Test
    public void searchFiltersGetReadyAndTheTypedTextListsItsProducts() throws Exception {
        CommonSearchFilterActivity search = menu(2);
        // The test waits for filtersReady before typing; three products then match shirt.
        await(() -> search.filtersReady);
        search.searchText.setText("shirt");
        search.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.resultList.getCount() == 3);
        assertEquals("Blue Shirt", search.resultList.getAdapter().getItem(0));

        tap(search, "Scan");
        Intent scan = shadowOf(search).getNextStartedActivityForResult().intent;
        // The scanner is started for a result, with orientation not locked.
        assertFalse(scan.getBooleanExtra("SCAN_ORIENTATION_LOCKED", true));
        shadowOf(search).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "hat"));
        await(() -> search.resultList.getCount() == 1);
        assertEquals("Straw Hat", search.resultList.getAdapter().getItem(0));
        // The scanned text is searched and the launcher's value is cleared; a later cancelled scan
        // keeps the text.
        assertNull(search.scanLauncher.value);
        shadowOf(search).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("hat", search.searchText.getText().toString());
    }

    @Test
    public void pagesScrollNoHigherThanTheirMinimumAndLoyaltyHidesItsLoading() throws Exception {
        CommonFooterDetailFragment footer = section(home, 4);
        // With minScrollY at 100, scrolling to 80 and then to 50 still leaves the container at
        // 100.
        footer.minScrollY = 100;
        footer.scrollContainer.scrollTo(0, 80);
        footer.scrollContainer.scrollTo(0, 50);
        assertEquals(100, footer.scrollContainer.getScrollY());
        LoyaltyLionFragment loyalty = section(home, 5);
        assertEquals("https://rewards.example/", shadowOf(loyalty.webView).getLastLoadedUrl());
        // Reporting that the page finished, then idling, hides the loading view.
        shadowOf(loyalty.webView).getWebViewClient().onPageFinished(loyalty.webView, "https://rewards.example/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loyalty.loadingView.getVisibility());
    }

    @Test
    public void webNavigationBarHidesOnScrollingDownAndShowsOnScrollingUp() throws Exception {
        home.homeListView.performItemClick(null, 6, 6);
        CommonShowcaseUrlActivity web = next(home);
        // Scrolling down to 100 sets the hidden flag at once; the bar view turns GONE after
        // slideDuration plus 100 ms of looper time.
        web.webView.scrollTo(0, 100);
        assertTrue(web.navigationBarHidden);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(web.slideDuration + 100));
        assertEquals(View.GONE, web.navigationBar.getVisibility());
        web.webView.scrollTo(0, 60);
        // A scroll up to 60 leaves the bar hidden; after canGoBack is set, scrolling up to 20
        // shows it again.
        assertEquals(View.GONE, web.navigationBar.getVisibility());
        shadowOf(web.webView).setCanGoBack(true);
        web.webView.scrollTo(0, 20);
        assertEquals(View.VISIBLE, web.navigationBar.getVisibility());
        assertFalse(web.navigationBarHidden);
    }

    @Test
    public void callUsAsksThePermissionOnlyWhenNoRationaleIsDue() throws Exception {
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        // Menu row 8 calls the shop. With a rationale due, no permission is requested; without
        // one, request code 203 asks for CALL_PHONE.
        Screens.menu(home, 8);
        assertNull(shadowOf(home).getLastRequestedPermission());
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
        Screens.menu(home, 8);
        assertEquals(203, shadowOf(home).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Cleared so that only a start caused by the permission result is seen.
        shadowOf(home.getApplication()).clearNextStartedActivities();
        home.onRequestPermissionsResult(203, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(home).getNextStartedActivity());
        // Only a granted result starts the ACTION_CALL intent to the shop's number.
        home.onRequestPermissionsResult(203, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15550100", call.getDataString());
    }

    @Test
    public void photoClosesOnADoubleTapAtNormalZoom() throws Exception {
        Theme5ProductDetailActivity detail = detail(home, 0);
        tap(detail, "Photo");
        Theme2ShowPhotoActivity photo = next(detail);
        photo.photoView.setZoom(2f);
        // At zoom 2 the double tap keeps the photo open; at zoom 1 it closes it.
        new Theme2ShowPhotoActivity.DoubleTapListener(photo).onDoubleTap(null);
        assertFalse(photo.isFinishing());
        photo.photoView.setZoom(1f);
        new Theme2ShowPhotoActivity.DoubleTapListener(photo).onDoubleTap(null);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void chatSendsTypedTextAndScanToggles() throws Exception {
        ChatScreen chat = menu(6);
        chat.messageInput.setText("  ");
        tap(chat, "Send");
        // Whitespace-only text leaves Send inactive, and tapping it sends nothing.
        assertFalse(chat.sendButton.isActivated());
        chat.messageInput.setText(" Hi ");
        assertTrue(chat.sendButton.isActivated());
        tap(chat, "Send");
        // The text is sent untrimmed, and the input is cleared after sending.
        assertEquals(" Hi ", chat.sentMessages.get(0));
        assertEquals("", chat.messageInput.getText().toString());
        ScanActivity scan = menu(5);
        // The scan screen, on menu row 5, opens scanning, and the Scan button turns scanning off.
        assertTrue(scan.scanning);
        tap(scan, "Scan");
        assertFalse(scan.scanning);
    }

    @Test
    public void linksApplyTheConfiguredLanguageAndPreviewOpensItsPage() throws Exception {
        Activity live = open(LiveConfigActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("matkit://live")));
        shadowOf(Looper.getMainLooper()).idle();
        // The live link screen finishes after applying its configured language, en.
        assertTrue(live.isFinishing());
        assertEquals("en", MatkitApplication.instance.getLocaleCode());
        Activity preview = open(PreviewConfigActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("matkit://preview")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing());
        Activity page = next(preview);
        tap(page, "Preview");
        // The preview link opens a page whose Preview button starts a screen for result, marked
        // from create_push_notification.
        assertEquals("create_push_notification", shadowOf(page).getNextStartedActivityForResult().intent.getStringExtra("from"));
    }

    @Test
    public void messagesAreListedMarkedReadRemovedAndAFailureOffersTheRetry() throws Exception {
        MessageScreenActivity messages = menu(7);
        await(() -> messages.messageList.getCount() == 2);
        assertEquals(View.GONE, messages.loadingView.getVisibility());
        // The unread first message carries "(new)"; clicking it drops the mark and the backend
        // records it as read.
        assertEquals("n-100 (new)", messages.messageList.getAdapter().getItem(0));
        messages.messageList.performItemClick(null, 0, 0);
        await(() -> "n-100".equals(messages.messageList.getAdapter().getItem(0)) && BackendStandIn.read.contains("n-100"));
        messages.messageList.getOnItemLongClickListener().onItemLongClick(null, null, 1, 1);
        // Long-clicking row 1 asks for confirmation; confirming removes it, leaving one message.
        dialog().getPositiveButton().performClick();
        await(() -> messages.messageList.getCount() == 1);

        BackendStandIn.failWith(500);
        MessageScreenActivity failed = menu(7);
        await(() -> dialog() != null && dialog().isShowing());
        // After a failed load, the action button stays enabled and the alert offers TRY AGAIN,
        // which reloads both messages once the failure is cleared.
        assertTrue(failed.actionButton.isEnabled());
        BackendStandIn.failWith(0);
        AlertsTest.shown("WARNING", "An error has occurred. Please try again.", "TRY AGAIN", "CANCEL").getPositiveButton().performClick();
        await(() -> failed.messageList.getCount() == 2);
        assertEquals("n-100", failed.messageList.getAdapter().getItem(0));
        BackendStandIn.failWith(404);
        MessageScreenActivity missing = menu(7);
        // A 404 closes the messages screen.
        await(missing::isFinishing);
        BackendStandIn.failWith(0);
    }
}
