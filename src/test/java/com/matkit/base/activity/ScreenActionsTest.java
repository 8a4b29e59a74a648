package com.matkit.base.activity;

import static com.matkit.Screens.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.Screens;
import com.matkit.base.adapter.CommonGroupMenuAdapter;
import com.matkit.base.fragment.*;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;
import com.google.gson.JsonParser;
import com.shopify.buy3.b_2;

import java.time.Duration;

import standin.StorefrontStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch2.CallbackAdapter;
import io.realm.*;
import model.*;

@RunWith(RobolectricTestRunner.class)
public class ScreenActionsTest {
    @Before
    public void setUp() {
        Realm.resetForTests();
        MatkitApplication.instance.preferences.edit().clear().commit();
    }

    static Activity click(Class<? extends Activity> type, Intent intent, int id) {
        Activity activity = open(type, intent);
        activity.findViewById(id).performClick();
        return activity;
    }

    @Test
    public void buttonsCloseScreensAndReturnResults() {
        for (Class type : new Class[] {BlogArticleDetailActivity.class, CaptureActivityPortrait.class, CommonCategoryActivity.class,
                CommonFiltersActivity.class, CommonOrderNoteActivity.class, CommonProfileDetailActivity.class,
                CustomizeProductDetailActivity.class, CommonCreateOrderActivity.class, CommonPolicyInfoActivity.class,
                CommonForgotPasswordActivity.class, DetailTabDescriptionActivity.class}) {
            assertTrue(type.getName(), click(type, null, R.id.action_button).isFinishing());
        }
        ChooseVariantActivity variant = open(ChooseVariantActivity.class, null);
        variant.quantityText.setText("3");
        variant.findViewById(R.id.decrease_button).performClick();
        assertEquals("2", variant.quantityText.getText().toString());
        variant.quantityText.setText("1");
        variant.findViewById(R.id.decrease_button).performClick();
        assertEquals("1", variant.quantityText.getText().toString());

        Activity stores = click(CommonMultiStoreListActivity.class, new Intent().putExtra("storeCode", "eu"), R.id.action_button);
        assertEquals("eu", MatkitApplication.instance.preferences.getString("multiStoreSelectedStore", null));
        assertEquals(Activity.RESULT_OK, shadowOf(stores).getResultCode());

        b_2.k9_2 rate = new b_2.k9_2(JsonParser.parseString("{\"handle\":\"standard\"}").getAsJsonObject());
        Activity shipping = click(CommonSelectShippingActivity.class, new Intent().putExtra("shippingRate", rate), R.id.action_button);
        assertEquals(500, shadowOf(shipping).getResultCode());
        assertSame(rate, shadowOf(shipping).getResultIntent().getBundleExtra("shipppingRate").getSerializable("shipppingRate"));
        assertTrue(shipping.isFinishing());
    }

    @Test
    public void currencyAndLanguageChoicesAreSavedAndReturned() {
        assertEquals(Activity.RESULT_CANCELED, shadowOf(click(CommonChooseCurrencyActivity.class, null, R.id.confirm_button)).getResultCode());
        IntegrationModel weglot = new IntegrationModel();
        weglot.setId("weglot");
        RealmList<RealmMapModel> config = new RealmList<>();
        for (String code : new String[] {"en", "de", "tr"}) {
            RealmMapModel entry = new RealmMapModel();
            entry.key = "language";
            entry.value = code;
            config.add(entry);
        }
        weglot.setConfig(config);
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(weglot));
        CommonChooseCurrencyActivity currency = open(CommonChooseCurrencyActivity.class, new Intent().putExtra("currencies", new String[] {"USD", "EUR"}));
        currency.currencyList.getChildAt(1).performClick();
        currency.findViewById(R.id.confirm_button).performClick();
        assertEquals("tr", MatkitApplication.instance.preferences.getString("languageCode", null));
        assertEquals("EUR", shadowOf(currency).getResultIntent().getSerializableExtra("currencyCode").toString());

        new CommonGroupMenuAdapter(currency, new String[] {"Language"}).getView(0, null, null).performClick();
        assertEquals(900, shadowOf(currency).getNextStartedActivityForResult().requestCode);
        CommonChooseLanguageAndCurrencyActivity language = open(CommonChooseLanguageAndCurrencyActivity.class, null);
        language.languageCode = "de";
        language.findViewById(R.id.action_button).performClick();
        assertEquals("de", MatkitApplication.instance.getLocaleCode());
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());
    }

    @Test
    public void quickAddOpensTheProductsAtItsPositionTitledFromTheShop() throws Exception {
        Screens.standIns();
        ProductEntity product = new ProductEntity();
        product.id = "gid://shopify/Product/2";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(product));
        QuickAddToCartBottomSheetFragment sheet = new QuickAddToCartBottomSheetFragment();
        sheet.product = product;
        QuickAddToCartBottomSheetFragment.productIds = new String[] {"gid://shopify/Product/99", product.id};
        QuickAddToCartBottomSheetFragment.position = 1;
        Screens.host(sheet).getView().findViewById(R.id.action_button).performClick();
        Theme5ProductDetailActivity detail = open(Theme5ProductDetailActivity.class, shadowOf(sheet.getActivity()).getNextStartedActivity());
        Screens.await(() -> detail.loadingView.getVisibility() == View.GONE);
        assertEquals(1, detail.viewPager.getCurrentItem());
        assertEquals("gid://shopify/Product/99", ((TextView) detail.viewPager.getChildAt(0)).getText().toString());
        assertEquals("Red Shirt", ((TextView) detail.viewPager.getChildAt(1)).getText().toString());
    }

    @Test
    public void productPagesShowTheTranslatedName() throws Exception {
        Screens.standIns();
        Screens.translateTo("fr");
        Theme5ProductDetailActivity detail = open(Theme5ProductDetailActivity.class, new Intent().putExtra("productId", "gid://shopify/Product/2"));
        Screens.await(() -> detail.loadingView.getVisibility() == View.GONE);
        assertEquals("[fr]Red [fr]Shirt", ((TextView) detail.viewPager.getChildAt(0)).getText().toString());
    }

    @Test
    public void seeAllListsTheShopsProductsPageByPageAndACategoryItsOwn() throws Exception {
        Screens.standIns();
        StorefrontStandIn.requests.clear();
        AllCollectionType2Fragment all = Screens.host(new AllCollectionType2Fragment());
        all.getView().findViewById(R.id.action_button).performClick();
        CommonCategoryActivity list = open(CommonCategoryActivity.class, shadowOf(all.getActivity()).getNextStartedActivity());
        Screens.await(() -> list.products != null);
        assertEquals(5, list.products.size());
        assertEquals(3, StorefrontStandIn.requests.size());
        CommonCategoryActivity category = open(CommonCategoryActivity.class,
                new Intent().putExtra("itemType", "PRODUCT").putExtra("categoryId", "gid://shopify/Collection/1"));
        Screens.await(() -> category.products != null);
        assertEquals("Green Shirt", ((ProductEntity) category.products.get(2)).title);
    }

    @Test
    public void articleScreenShowsTheArticleByItsHandles() throws Exception {
        Screens.standIns();
        Activity article = open(BlogArticleDetailActivity.class, new Intent().putExtra("blogHandle", "news").putExtra("articleHandle", "spring"));
        Screens.await(() -> "Spring".contentEquals(article.getTitle()));
    }

    @Test
    public void signUpSendsTheAccountOrShowsWhyNot() throws Exception {
        Screens.standIns();
        CommonSignUpActivity signUp = open(CommonSignUpActivity.class, null);
        signUp.emailText.setText("ann@example.com");
        signUp.signUpButton.performClick();
        assertFalse(signUp.signUpButton.isEnabled());
        Screens.await(() -> Screens.dialog() != null);
        assertEquals("Email has already been taken", Screens.message());
        assertTrue(signUp.signUpButton.isEnabled());
        signUp.emailText.setText(System.nanoTime() + "@example.com");
        signUp.signUpButton.performClick();
        Screens.await(signUp::isFinishing);
    }

    @Test
    public void searchFiltersGetReadyAndTheChosenAddressIsSaved() throws Exception {
        Screens.standIns();
        CommonSearchFilterActivity search = open(CommonSearchFilterActivity.class, null);
        Screens.await(() -> search.filtersReady);

        String created = StorefrontStandIn.execute("mutation {checkoutCreate(input:{lineItems:[{variantId:\"gid://shopify/ProductVariant/51\",quantity:1}]}){checkout{id}}}");
        MatkitApplication.instance.checkout = new b_2.b1_2(JsonParser.parseString(created).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("checkoutCreate").getAsJsonObject("checkout"));
        CommonChooseAdressActivity chooser = open(CommonChooseAdressActivity.class, null);
        chooser.selectedAddress.city = "Toronto";
        chooser.findViewById(R.id.action_button).performClick();
        Screens.await(chooser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

        StorefrontStandIn.failWith(500);
        Activity failed = click(CommonChooseAdressActivity.class, null, R.id.action_button);
        Screens.await(() -> Screens.dialog() != null);
        assertEquals(failed.getString(R.string.ann_error_has_occured), Screens.message());
        assertFalse(failed.isFinishing());
        Activity account = click(CommonChooseAdressActivity.class, new Intent().putExtra("from", "MY_ACCOUNT"), R.id.action_button);
        Screens.await(account::isFinishing);
        StorefrontStandIn.failWith(0);
    }

    @Test
    public void footerScrollIsClamped() {
        CommonFooterDetailFragment footer = Screens.host(new CommonFooterDetailFragment());
        footer.minScrollY = 100;
        new CallbackAdapter(footer).onScrollChanged(0, 50, 0, 80);
        assertEquals(100, footer.scrollContainer.getScrollY());
    }

    @Test
    public void webNavigationBarHidesOnScrollingDownAndShowsOnScrollingUp() {
        CommonShowcaseUrlActivity web = open(CommonShowcaseUrlActivity.class, null);
        web.webView.scrollTo(0, 100);
        assertTrue(web.navigationBarHidden);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(web.slideDuration + 100));
        assertEquals(View.GONE, web.navigationBar.getVisibility());
        web.webView.scrollTo(0, 60);
        assertEquals(View.GONE, web.navigationBar.getVisibility());
        shadowOf(web.webView).setCanGoBack(true);
        web.webView.scrollTo(0, 20);
        assertEquals(View.VISIBLE, web.navigationBar.getVisibility());
        assertEquals(1f, web.navigationBar.getAlpha(), 0f);
        assertFalse(web.navigationBarHidden);
    }

    @Test
    public void callPermissionIsAskedOnlyWhenNoRationaleIsDue() {
        MatkitBaseActivity screen = open(MatkitBaseActivity.class, null);
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        new app.media.TaskRunnable(screen).run();
        assertNull(shadowOf(screen).getLastRequestedPermission());
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
        new app.media.TaskRunnable(screen).run();
        assertEquals(203, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void photoAndBasketActions() {
        Theme2ShowPhotoActivity photo = open(Theme2ShowPhotoActivity.class, null);
        photo.photoView.setZoom(2f);
        new Theme2ShowPhotoActivity.DoubleTapListener(photo).onDoubleTap(null);
        assertFalse(photo.isFinishing());
        photo.photoView.setZoom(1f);
        new Theme2ShowPhotoActivity.DoubleTapListener(photo).onDoubleTap(null);
        assertTrue(photo.isFinishing());
        Theme2ShowPhotoActivity chat = open(Theme2ShowPhotoActivity.class, new Intent().putExtra("from", "chat"));
        new Theme2ShowPhotoActivity.DoubleTapListener(chat).onDoubleTap(null);
        assertFalse(chat.isFinishing());

        new app.media.TaskRunnable((Context) photo).run();
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(photo).getNextStartedActivity().getComponent().getClassName());
    }
}
