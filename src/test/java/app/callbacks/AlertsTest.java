package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.helper.widget.DispatchRunnable;

import app.dispatch.ClickHandler;
import app.ui.ReviewResultHandler;

import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.activity.chat.MessageScreenActivity;
import com.matkit.base.fragment.CommonProfileFragment;
import com.matkit.Screens;
import com.matkit.base.util.MatkitAlertDialogBuilder;

import io.realm.Realm;
import model.ShopSettings;

import messages.ProfileChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tasks.ErrorDialogTask;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    public static MatkitAlertDialogBuilder shown(String title, String message, String ok, String cancel) {
        shadowOf(Looper.getMainLooper()).idle();
        MatkitAlertDialogBuilder dialog = (MatkitAlertDialogBuilder) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, dialog.titleView.getText().toString());
        assertEquals(message, dialog.messageView.getText().toString());
        assertEquals(ok, dialog.getPositiveButton().getText().toString());
        assertEquals(View.VISIBLE, dialog.getPositiveButton().getVisibility());
        assertEquals(cancel == null ? View.GONE : View.VISIBLE, dialog.getNegativeButton().getVisibility());
        if (cancel != null) {
            assertEquals(cancel, dialog.getNegativeButton().getText().toString());
        }
        return dialog;
    }

    @Test
    public void messageRetryOffersTryAgainWhichPressesTheActionAgain() {
        MessageScreenActivity screen = Robolectric.buildActivity(MessageScreenActivity.class).setup().get();
        int[] presses = {0};
        screen.actionButton.setOnClickListener(v -> presses[0]++);
        new app.runtime.TaskRunnable(screen, 500).run();
        MatkitAlertDialogBuilder dialog = shown("WARNING", "An error has occurred. Please try again.", "TRY AGAIN", "CANCEL");
        dialog.getNegativeButton().performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, presses[0]);

        new app.runtime.TaskRunnable(screen, 500).run();
        dialog = shown("WARNING", "An error has occurred. Please try again.", "TRY AGAIN", "CANCEL");
        dialog.getPositiveButton().performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, presses[0]);

        new app.runtime.TaskRunnable(screen, 404).run();
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shopInfoShowsTheMessageWithOk() {
        MatkitBaseActivity screen = Robolectric.buildActivity(MatkitBaseActivity.class).setup().get();
        ShopSettings settings = new ShopSettings();
        settings.infoMessage = "Closed on Sundays";
        new DeferredAction(screen, settings).run();
        MatkitAlertDialogBuilder dialog = shown("INFO", "Closed on Sundays", "OK", null);
        dialog.getPositiveButton().performClick();
        assertFalse(dialog.isShowing());
    }

    public static class ProfileEvents {
        int count;

        @Subscribe
        public void on(ProfileChangedEvent event) {
            count++;
        }
    }

    @Test
    public void logoutAsksThenCancelClosesAndConfirmSignsOut() {
        MatkitBaseActivity host = Robolectric.buildActivity(MatkitBaseActivity.class).setup().get();
        CommonProfileFragment profile = new CommonProfileFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        ProfileEvents events = new ProfileEvents();
        EventBus.getDefault().register(events);
        new ClickHandler(profile).onClick(null);
        MatkitAlertDialogBuilder dialog = shown("Logout", "Are you sure you want to log out?", "LOGOUT", "CANCEL");
        dialog.getNegativeButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, events.count);

        Screens.signIn("token");
        new ClickHandler(profile).onClick(null);
        shown("Logout", "Are you sure you want to log out?", "LOGOUT", "CANCEL").getPositiveButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.count);
        assertNull(RealmQueries.getCurrentUser(Realm.getDefaultInstance()));
    }

    @Test
    public void sentReviewThanksAndOkClosesTheScreen() {
        MatkitBaseActivity screen = Robolectric.buildActivity(MatkitBaseActivity.class).setup().get();
        new ReviewResultHandler(screen).onResult(true);
        shown("THANK YOU", "Your review has been submitted.", "OK", null).getPositiveButton().performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void genericErrorShowsWarningWithOkOnly() {
        MatkitBaseActivity screen = Robolectric.buildActivity(MatkitBaseActivity.class).setup().get();
        new DispatchRunnable(new ErrorDialogTask(screen)).run();
        shown("WARNING", "An error has occurred. Please try again.", "OK", null).getPositiveButton().performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }
}
