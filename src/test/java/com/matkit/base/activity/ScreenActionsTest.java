package com.matkit.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.chat.ChatScreen;
import com.matkit.base.activity.chat.MessageScreenActivity;
import com.matkit.base.adapter.CommonGroupMenuAdapter;
import com.matkit.base.fragment.CommonFooterDetailFragment;
import com.matkit.base.fragment.CommonProfileFragment;
import com.matkit.base.fragment.QuickAddToCartBottomSheetFragment;
import com.matkit.base.util.MatkitAlertDialogBuilder;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.callbacks.RealmQueries;
import app.dispatch2.CallbackAdapter;
import io.realm.Realm;
import io.realm.RealmList;
import messages.ProfileChangedEvent;
import model.IntegrationModel;
import model.ProductEntity;
import model.RealmMapModel;
import model.UserModel;

@RunWith(RobolectricTestRunner.class)
public class ScreenActionsTest {
    @Before
    public void setUp() {
        Realm.resetForTests();
        MatkitApplication.instance.preferences.edit().clear().commit();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    static View host(Fragment fragment) {
        MatkitBaseActivity host = open(MatkitBaseActivity.class);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void backAndCloseButtonsFinishTheirScreens() {
        Class[] screens = {BlogArticleDetailActivity.class, CaptureActivityPortrait.class, CommonCategoryActivity.class,
                CommonFiltersActivity.class, CommonOrderNoteActivity.class, CommonProfileDetailActivity.class,
                CustomizeProductDetailActivity.class, CommonCreateOrderActivity.class, CommonPolicyInfoActivity.class};
        for (Class screen : screens) {
            Activity activity = open((Class<Activity>) screen);
            click(activity, com.matkit.R.id.action_button);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void quantityDecreasesDownToOne() {
        ChooseVariantActivity activity = open(ChooseVariantActivity.class);
        activity.quantityText.setText("3");
        click(activity, com.matkit.R.id.decrease_button);
        assertEquals("2", activity.quantityText.getText().toString());
        activity.quantityText.setText("1");
        click(activity, com.matkit.R.id.decrease_button);
        assertEquals("1", activity.quantityText.getText().toString());
    }

    @Test
    public void currencyChoiceClosesOrSwitchesLanguage() {
        CommonChooseCurrencyActivity same = open(CommonChooseCurrencyActivity.class);
        click(same, com.matkit.R.id.confirm_button);
        assertTrue(same.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(same).getResultCode());

        IntegrationModel weglot = new IntegrationModel();
        weglot.setId("weglot");
        RealmList<RealmMapModel> config = new RealmList<>();
        for (String code : new String[] {"en", "de", "tr"}) {
            RealmMapModel entry = new RealmMapModel();
            entry.setKey("language");
            entry.setValue(code);
            config.add(entry);
        }
        weglot.setConfig(config);
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(weglot));
        CommonChooseCurrencyActivity other = open(CommonChooseCurrencyActivity.class,
                new Intent().putExtra("currencies", new String[] {"USD", "EUR"}));
        other.currencyList.getChildAt(1).performClick();
        click(other, com.matkit.R.id.confirm_button);
        assertEquals("tr", MatkitApplication.instance.preferences.getString("languageCode", null));
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        assertEquals("EUR", shadowOf(other).getResultIntent().getSerializableExtra("currencyCode").toString());
    }

    @Test
    public void menuOpensLanguageAndCurrencyWhichSavesTheChoice() {
        Activity menu = open(MatkitBaseActivity.class);
        CommonGroupMenuAdapter adapter = new CommonGroupMenuAdapter(menu, new String[] {"Language & currency"});
        adapter.getView(0, null, null).performClick();
        assertEquals(900, shadowOf(menu).getNextStartedActivityForResult().requestCode);

        CommonChooseLanguageAndCurrencyActivity screen = open(CommonChooseLanguageAndCurrencyActivity.class);
        screen.languageCode = "de";
        click(screen, com.matkit.R.id.action_button);
        assertEquals("de", MatkitApplication.instance.preferences.getString("languageCode", null));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storeAndShippingRatePicksReturnTheirResults() {
        CommonMultiStoreListActivity stores = open(CommonMultiStoreListActivity.class, new Intent().putExtra("storeCode", "eu"));
        click(stores, com.matkit.R.id.action_button);
        assertEquals("eu", MatkitApplication.instance.preferences.getString("multiStoreSelectedStore", null));
        assertEquals(Activity.RESULT_OK, shadowOf(stores).getResultCode());

        CommonSelectShippingActivity rates = open(CommonSelectShippingActivity.class);
        click(rates, com.matkit.R.id.action_button);
        assertEquals(500, shadowOf(rates).getResultCode());
        assertTrue(shadowOf(rates).getResultIntent().hasExtra("shipppingRate"));
        assertTrue(rates.isFinishing());
    }

    public static class ProfileEvents {
        int count;

        @Subscribe
        public void on(ProfileChangedEvent event) {
            count++;
        }
    }

    @Test
    public void logoutAsksThenSignsOutAndPostsTheProfileEvent() {
        UserModel user = new UserModel();
        user.id = "u1";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(user));
        ProfileEvents events = new ProfileEvents();
        EventBus.getDefault().register(events);
        View view = host(new CommonProfileFragment());
        view.findViewById(com.matkit.R.id.action_button).performClick();
        MatkitAlertDialogBuilder dialog = (MatkitAlertDialogBuilder) ShadowDialog.getLatestDialog();
        assertEquals("Logout", dialog.titleView.getText().toString());
        dialog.getPositiveButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(events);
        assertNull(RealmQueries.getCurrentUser(Realm.getDefaultInstance()));
        assertEquals(1, events.count);
    }

    @Test
    public void quickAddOpensTheProductWithItsListAndPosition() {
        ProductEntity product = new ProductEntity();
        product.id = "p2";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(product));
        QuickAddToCartBottomSheetFragment sheet = new QuickAddToCartBottomSheetFragment();
        sheet.product = product;
        QuickAddToCartBottomSheetFragment.productIds = new String[] {"p1", "p2"};
        QuickAddToCartBottomSheetFragment.position = 1;
        host(sheet).findViewById(com.matkit.R.id.action_button).performClick();
        Intent started = shadowOf((Activity) sheet.getActivity()).getNextStartedActivity();
        assertEquals(Theme5ProductDetailActivity.class.getName(), started.getComponent().getClassName());

        Theme5ProductDetailActivity detail = open(Theme5ProductDetailActivity.class, started);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, detail.viewPager.getCurrentItem());
        assertEquals(1f, detail.contentView.getAlpha(), 0f);
        assertEquals(View.GONE, detail.loadingView.getVisibility());
    }

    @Test
    public void navigationBarHidesOnScrollDownAndFooterScrollIsClamped() {
        CommonShowcaseUrlActivity web = open(CommonShowcaseUrlActivity.class);
        CallbackAdapter scroll = new CallbackAdapter(web);
        scroll.onScrollChanged(0, 40, 0, 10);
        assertTrue(web.navigationBarHidden);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, web.navigationBar.getVisibility());
        scroll.onScrollChanged(0, 10, 0, 40);
        assertEquals(View.GONE, web.navigationBar.getVisibility());

        CommonFooterDetailFragment footer = new CommonFooterDetailFragment();
        host(footer);
        footer.minScrollY = 100;
        new CallbackAdapter(footer).onScrollChanged(0, 50, 0, 80);
        assertEquals(100, footer.scrollContainer.getScrollY());
    }

    @Test
    public void photoClosesOnDoubleTapOnlyUnzoomedAndNotFromChat() {
        Theme2ShowPhotoActivity photo = open(Theme2ShowPhotoActivity.class);
        photo.photoView.setZoom(2f);
        new Theme2ShowPhotoActivity.DoubleTapListener(photo).onDoubleTap(null);
        assertFalse(photo.isFinishing());
        Theme2ShowPhotoActivity chat = open(Theme2ShowPhotoActivity.class, new Intent().putExtra("from", "chat"));
        new Theme2ShowPhotoActivity.DoubleTapListener(chat).onDoubleTap(null);
        assertFalse(chat.isFinishing());
        photo.photoView.setZoom(1f);
        new Theme2ShowPhotoActivity.DoubleTapListener(photo).onDoubleTap(null);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void basketOpensAndCallPermissionIsAskedWith203() {
        MatkitBaseActivity activity = open(MatkitBaseActivity.class);
        new app.media.TaskRunnable((Context) activity).run();
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        new app.media.TaskRunnable(activity).run();
        assertEquals(203, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void chatSendsOnlyNonBlankTextUntrimmed() {
        ChatScreen chat = open(ChatScreen.class);
        chat.messageInput.setText("  ");
        chat.sendButton.performClick();
        chat.messageInput.setText("hi ");
        chat.sendButton.performClick();
        assertEquals(1, chat.sentMessages.size());
        assertEquals("hi ", chat.sentMessages.get(0));
        assertEquals("", chat.messageInput.getText().toString());
    }

    @Test
    public void signUpFailureShowsItsMessageAndRestoresTheButton() {
        CommonSignUpActivity signUp = open(CommonSignUpActivity.class);
        new CallbackAdapter(signUp).onResult(false, new Object[] {"Email has already been taken"});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(signUp.signUpButton.isEnabled());
        assertEquals("Email has already been taken",
                ((MatkitAlertDialogBuilder) ShadowDialog.getLatestDialog()).messageView.getText().toString());
    }

    @Test
    public void messageScreenErrorsRetryOrCloseOnNotFound() {
        MessageScreenActivity screen = open(MessageScreenActivity.class);
        new app.runtime.TaskRunnable(screen, 500).run();
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        assertTrue(screen.actionButton.isEnabled());
        assertFalse(screen.isFinishing());
        new app.runtime.TaskRunnable(screen, 404).run();
        assertTrue(screen.isFinishing());
    }
}
