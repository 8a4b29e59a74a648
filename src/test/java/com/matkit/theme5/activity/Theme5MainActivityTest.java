package com.matkit.theme5.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.app.AlertDialog;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.DispatchRunnable;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.Screens;
import com.matkit.base.activity.*;
import com.matkit.base.activity.chat.*;
import com.matkit.base.fragment.*;
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.init.HeaderInterceptor;
import io.realm.Realm;
import model.CollectionEntity;
import standin.BackendStandIn;
import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class Theme5MainActivityTest {
    @BeforeClass
    public static void standIns() {
        Screens.standIns();
    }

    static String row(Theme5MainActivity home, int position) {
        // Builds the row view with no convertView or parent and reads its text, assuming each home
        // row is a TextView.
        return ((TextView) home.homeAdapter.getView(position, null, null)).getText().toString();
    }

    @Test
    public void appStartsAndTheLauncherShowsTheServedSectionsWithTheFirstSelected() throws Exception {
        MatkitApplication app = (MatkitApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MatkitApplication.instance);
        // The default API client must have HeaderInterceptor first, and the app's API client must
        // cache in the app cache directory.
        assertTrue(io.swagger.client.Configuration.getDefaultApiClient().getHttpClient().interceptors().get(0) instanceof HeaderInterceptor);
        assertEquals(app.getCacheDir(), app.getApiClient().config.cacheDir);
        assertEquals(Theme5MainActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());

        Theme5MainActivity home = Screens.home();
        assertEquals("New In", row(home, 0));
        assertEquals("Sale", row(home, 1));
        assertEquals(0, home.homeAdapter.selectedItem);
        assertTrue(home.getFragmentManager().findFragmentById(R.id.home_content) instanceof AllCollectionType4Fragment);
        // Clicking row 1 selects it; running a DispatchRunnable on the home screen puts the
        // selection back on row 0.
        home.homeListView.performItemClick(null, 1, 1);
        assertEquals(1, home.homeAdapter.selectedItem);
        new DispatchRunnable(home).run();
        assertEquals(0, home.homeAdapter.selectedItem);
    }

    static <T extends Activity> T tap(Activity from, String label, Class<T> screen) throws Exception {
        Screens.tap(from, label);
        Activity next = Screens.next(from);
        assertEquals(screen, next.getClass());
        // The unchecked cast holds because the class was compared just above.
        return (T) next;
    }

    static void menu(Theme5MainActivity home, int row, Class<?> screen) throws Exception {
        Screens.menu(home, row);
        // A menu row starts its screen later, so the helper waits for a started intent before
        // taking it.
        Screens.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(screen, Screens.next(home).getClass());
    }

    @Test
    public void everyScreenIsReachedFromTheLauncherByTapping() throws Exception {
        Theme5MainActivity home = Screens.home();
        AllCollectionType4Fragment collection = Screens.section(home, 0);
        Screens.tap(collection.getView(), "See all");
        assertEquals(CommonCategoryActivity.class, Screens.next(home).getClass());
        Screens.tap(((AllCollectionType2Fragment) Screens.section(home, 2)).getView(), "See all");
        assertEquals(CommonCategoryActivity.class, Screens.next(home).getClass());

        home.homeListView.performItemClick(null, 1, 1);
        CommonCategoryActivity list = Screens.next(home);
        tap(list, "Filter", CommonFiltersActivity.class);
        Screens.await(() -> list.products != null);
        list.productList.performItemClick(null, 1, 1);
        // Idling the main looper lets the quick-add sheet appear, and the sheet is then found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        QuickAddToCartBottomSheetFragment sheet = (QuickAddToCartBottomSheetFragment) list.getFragmentManager().findFragmentByTag("quickAdd");
        Screens.tap(sheet.getView(), "Details");
        Theme5ProductDetailActivity detail = Screens.next(list);
        assertEquals("gid://shopify/Product/4", detail.shownProductId());
        tap(detail, "Photo", Theme2ShowPhotoActivity.class);
        tap(detail, "Description", DetailTabDescriptionActivity.class);
        tap(detail, "Customize", CustomizeProductDetailActivity.class);
        tap(detail, "Add to basket", ChooseVariantActivity.class);
        CommonBasketActivity basket = tap(detail, "Basket", CommonBasketActivity.class);
        tap(basket, "Order note", CommonOrderNoteActivity.class);
        CommonCheckoutActivity checkout = tap(basket, "Checkout", CommonCheckoutActivity.class);
        assertTrue(checkout.getFragmentManager().findFragmentById(R.id.checkout_container) instanceof CommonShippingFragment);

        Screens.tap(((CommonProfileFragment) Screens.section(home, 3)).getView(), "Sign up");
        tap(Screens.next(home), "Forgot password", CommonForgotPasswordActivity.class);
        // The sign-in helper logs in, and the profile section is read again after the sign-in
        // screen finishes.
        Screens.await(Screens.signIn(home, "ann@example.com", "ann-secret")::isFinishing);
        CommonProfileFragment profile = Screens.section(home, 3);
        Screens.tap(profile.getView(), "Edit profile");
        CommonProfileDetailActivity edit = Screens.next(home);
        // Edit profile and Orders share CommonProfileDetailActivity; the fragment placed in
        // action_layout decides what it shows.
        assertTrue(edit.getFragmentManager().findFragmentById(R.id.action_layout) instanceof CommonEditProfileFragment);
        Screens.tap(profile.getView(), "Orders");
        CommonProfileDetailActivity orders = Screens.next(home);
        assertTrue(orders.getFragmentManager().findFragmentById(R.id.action_layout) instanceof CommonOrderFragment);
        Screens.tap(profile.getView(), "Addresses");
        // From the account, the address chooser is opened with MY_ACCOUNT rather than "checkout".
        assertEquals("MY_ACCOUNT", ((CommonChooseAdressActivity) Screens.next(home)).openedFrom);

        CommonFooterDetailFragment page = Screens.section(home, 4);
        // The footer page loads its HTML after a request, so the test waits before reading it.
        Screens.await(() -> shadowOf(page.scrollContainer).getLastLoadData() != null);
        assertTrue(shadowOf(page.scrollContainer).getLastLoadData().data.contains("About"));
        assertTrue(Screens.section(home, 5) instanceof LoyaltyLionFragment);
        home.homeListView.performItemClick(null, 6, 6);
        assertEquals("https://shop.example/lookbook", ((CommonShowcaseUrlActivity) Screens.next(home)).webView.getUrl());
        home.homeListView.performItemClick(null, 7, 7);
        Activity article = Screens.next(home);
        // The article's title is set only once it has loaded.
        Screens.await(() -> "Spring".contentEquals(article.getTitle()));

        menu(home, 0, CommonChooseLanguageAndCurrencyActivity.class);
        menu(home, 1, CommonBasketActivity.class);
        menu(home, 2, CommonSearchFilterActivity.class);
        menu(home, 4, CommonMultiStoreListActivity.class);
        menu(home, 5, ScanActivity.class);
        menu(home, 6, ChatScreen.class);
        menu(home, 7, MessageScreenActivity.class);
        // Row 3 is handled apart so its currency screen can be inspected; the served currencies
        // give three rows.
        Screens.menu(home, 3);
        Screens.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        CommonChooseCurrencyActivity currency = Screens.next(home);
        assertEquals(3, currency.currencyList.getAdapter().getItemCount());

        Screens.menu(home, 2);
        CommonSearchFilterActivity search = Screens.next(home);
        Screens.tap(search, "Scan");
        assertEquals(CaptureActivityPortrait.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("matkit://preview"));
        // Both deep-link schemes resolve through the manifest, and opening the preview link
        // forwards to the preview web view.
        assertEquals(PreviewConfigActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertEquals(LiveConfigActivity.class.getName(), app().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("matkit://live")), 0).activityInfo.name);
        assertEquals(CommonPreviewWebViewActivity.class, Screens.next(Screens.open(PreviewConfigActivity.class, link)).getClass());
    }

    static MatkitApplication app() {
        return MatkitApplication.instance;
    }

    @Test
    public void theShopsInfoIsShownTheTappedSectionKeptAndBackQuits() throws Exception {
        // Opened with no intent, so the launcher loads by itself and shows the shop's info dialog
        // first.
        Theme5MainActivity home = Screens.open(Theme5MainActivity.class, null);
        Screens.await(() -> home.homeAdapter != null);
        app.callbacks.AlertsTest.shown("INFO", "Free shipping on orders over 50 USD", "OK", null).getPositiveButton().performClick();
        assertFalse(Screens.dialog().isShowing());
        Screens.section(home, 4);
        // The presenter keeps the position of the tapped section.
        assertEquals(4, home.presenter.position);
        home.onBackPressed();
        // Back finishes the activity even while a later section is shown.
        assertTrue(home.isFinishing());
    }

    @Test
    public void aFailingShopShowsTheWarningWhoseRetryLoadsTheHome() throws Exception {
        StorefrontStandIn.failWith(500);
        Theme5MainActivity home = Screens.open(Theme5MainActivity.class, null);
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        StorefrontStandIn.failWith(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.await(() -> home.homeAdapter != null);
    }

    @Test
    public void aFailedStartShowsOneWarningWhoseRetryLeavesNoneOverTheHome() throws Exception {
        BackendStandIn.failWith(500);
        Theme5MainActivity home = Screens.open(Theme5MainActivity.class, null);
        // Also waits until no HTTP call is running, so no failed request is still pending when
        // retry is pressed.
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && io.swagger.client.Configuration.getDefaultApiClient().getHttpClient().getDispatcher().getRunningCallCount() == 0);
        BackendStandIn.failWith(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.await(() -> home.homeAdapter != null);
        // After retry, no alert dialog is still showing over the loaded home.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog && dialog.isShowing()));
    }

    @Test
    public void collectionsAreStoredWithTheirBackendCategoryKey() throws Exception {
        Screens.home();
        // Collection 2 is stored with its backend key "sale"; collection 3 has no key, so its key
        // stays null.
        assertEquals("sale", Realm.getDefaultInstance().where(CollectionEntity.class).equalTo("collectionId", "gid://shopify/Collection/2").findFirst().categoryKey);
        assertNull(Realm.getDefaultInstance().where(CollectionEntity.class).equalTo("collectionId", "gid://shopify/Collection/3").findFirst().categoryKey);
    }
}
