/*
 * Helpers that let Robolectric tests drive the app's screens. standIns resets server URLs, failure
 * modes and stored data. home, section, menu and signIn walk from the launcher, next creates the
 * activity that another one last started, and tap and find locate views by their exact text.
 * Asynchronous results reach the screens only while the main looper is idled, so each action that
 * loads data is followed by an await on the state that shows the data arrived.
 */
package com.matkit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.util.MatkitAlertDialogBuilder;
import com.matkit.theme5.activity.Theme5MainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import standin.BackendStandIn;
import standin.StorefrontStandIn;
import standin.TranslationStandIn;

public final class Screens {
    public static void standIns() {
        // The URLs are set as system properties before the API client is created below; on a call
        // made before the application exists, that step is skipped.
        System.setProperty("matkit.backend.url", BackendStandIn.start());
        System.setProperty("matkit.storefront.url", StorefrontStandIn.start());
        if (MatkitApplication.instance != null) {
            app.init.ApiClientFactory.create(MatkitApplication.instance);
        }
        // Each test starts with stored data, failure modes and recorded reads cleared, whatever
        // ran before it.
        StorefrontStandIn.reset();
        Realm.resetForTests();
        StorefrontStandIn.failWith(0);
        BackendStandIn.failWith(0);
        BackendStandIn.read.clear();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10000 ms, idling the main looper and sleeping 10 ms on each pass; the
        // final check lets a condition that turns true on the last pass still count.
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

    /** The launcher, once it shows its sections, with the shop's info alert closed. */
    public static Theme5MainActivity home() throws InterruptedException {
        Theme5MainActivity home = open(Theme5MainActivity.class, null);
        // A set homeAdapter marks the sections as shown; the shop's alert must then be the latest
        // dialog, since dismiss runs without a null check.
        await(() -> home.homeAdapter != null);
        dialog().dismiss();
        // After the reset, dialog() returns null until a new alert shows, so waits on dialog() !=
        // null ignore the alert just closed.
        ShadowDialog.reset();
        return home;
    }

    /** The fragment the home's section at position shows in its content area. */
    public static <T extends Fragment> T section(Theme5MainActivity home, int position) {
        home.homeListView.performItemClick(null, position, position);
        // Idling lets the fragment transaction commit before the lookup; the unchecked cast means
        // the caller's type must match the fragment shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (T) home.getFragmentManager().findFragmentById(R.id.home_content);
    }

    /** The fragment that the profile section's row opens, from the launcher. */
    public static <T extends Fragment> T profile(String row) throws Exception {
        Theme5MainActivity home = home();
        tap(section(home, 3).getView(), row);
        return (T) next(home).getFragmentManager().findFragmentById(R.id.action_layout);
    }

    /** Taps the home menu's row at position. */
    public static void menu(Theme5MainActivity home, int position) {
        // The row view is built from the adapter, so the row need not be on screen to be clicked.
        home.menuList.getAdapter().getView(position, null, home.menuList).performClick();
    }

    /** The screen that from started last, created as the system would. */
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the queue, so each start can be opened
        // only once; if nothing was started, the null intent fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return (T) open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Taps the view that shows text, searched from root. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
    }

    public static View find(View view, String text) {
        // Searches depth-first and returns the first match in child order; the whole text must
        // match, and buttons count because Button extends TextView.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    public static MatkitAlertDialogBuilder dialog() {
        Object dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has shown since the last reset, or when the latest dialog is of
        // another type.
        return dialog instanceof MatkitAlertDialogBuilder ? (MatkitAlertDialogBuilder) dialog : null;
    }

    public static String message() {
        return dialog().messageView.getText().toString();
    }

    public static void translateTo(String language) {
        System.setProperty("matkit.translation.url", TranslationStandIn.start());
        // commit stores the language before any screen opened afterwards reads it.
        MatkitApplication.instance.preferences.edit().putString("languageCode", language).commit();
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(new com.google.gson.Gson().fromJson(
                "{id:weglot,config:[{key:apiKey,value:wg-test-key}]}", model.IntegrationModel.class)));
    }

    /** The Sign in screen from the launcher's account section, sent with email and password. */
    public static CommonSignUpActivity signIn(Theme5MainActivity home, String email, String password) throws Exception {
        tap(section(home, 3).getView(), "Sign in");
        // Returns right after tapping, so callers await the screen finishing or a dialog.
        CommonSignUpActivity screen = next(home);
        screen.emailText.setText(email);
        screen.passwordText.setText(password);
        tap(screen, "Sign in");
        return screen;
    }

    /** Signs in, from the launcher, the shop's customer who has an order. */
    public static void signIn() throws Exception {
        await(signIn(home(), "ann@example.com", "ann-secret")::isFinishing);
    }
}
