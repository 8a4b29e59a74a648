package com.matkit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.util.MatkitAlertDialogBuilder;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import model.UserModel;
import standin.BackendStandIn;
import standin.StorefrontStandIn;
import standin.TranslationStandIn;

public final class Screens {
    public static void standIns() {
        System.setProperty("matkit.backend.url", BackendStandIn.start());
        System.setProperty("matkit.storefront.url", StorefrontStandIn.start());
        StorefrontStandIn.reset();
        StorefrontStandIn.failWith(0);
        BackendStandIn.failWith(0);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Fragment> T host(T fragment) {
        open(MatkitBaseActivity.class, null).getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public static MatkitAlertDialogBuilder dialog() {
        Object dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MatkitAlertDialogBuilder ? (MatkitAlertDialogBuilder) dialog : null;
    }

    public static String message() {
        return dialog().messageView.getText().toString();
    }

    public static void translateTo(String language) {
        System.setProperty("matkit.translation.url", TranslationStandIn.start());
        MatkitApplication.instance.preferences.edit().putString("languageCode", language).commit();
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(new com.google.gson.Gson().fromJson(
                "{id:weglot,config:[{key:apiKey,value:wg-test-key}]}", model.IntegrationModel.class)));
    }

    public static void signIn(String token) {
        Realm.resetForTests();
        UserModel user = new UserModel();
        user.accessToken = token;
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(user));
    }
}
