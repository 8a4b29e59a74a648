/*
 * Robolectric test that drives a screen to show an alert and checks its texts, its buttons and the
 * effect of pressing OK. The shown helper idles the main looper first, because the dialog appears
 * only after posted work runs.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.ui.ReviewResultHandler;

import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.util.MatkitAlertDialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    public static MatkitAlertDialogBuilder shown(String title, String message, String ok, String cancel) {
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the latest dialog is not a MatkitAlertDialogBuilder, and
        // getLatestDialog is null if none was shown.
        MatkitAlertDialogBuilder dialog = (MatkitAlertDialogBuilder) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, dialog.titleView.getText().toString());
        assertEquals(message, dialog.messageView.getText().toString());
        assertEquals(ok, dialog.getPositiveButton().getText().toString());
        assertEquals(View.VISIBLE, dialog.getPositiveButton().getVisibility());
        // A null cancel label means the negative button must be GONE; otherwise it must be visible
        // with that text.
        assertEquals(cancel == null ? View.GONE : View.VISIBLE, dialog.getNegativeButton().getVisibility());
        if (cancel != null) {
            assertEquals(cancel, dialog.getNegativeButton().getText().toString());
        }
        return dialog;
    }

    @Test
    public void sentReviewThanksAndOkClosesTheScreen() {
        // setup moves the activity through create, start and resume, so it can host a dialog.
        MatkitBaseActivity screen = Robolectric.buildActivity(MatkitBaseActivity.class).setup().get();
        // A successful review result must show the thanks alert with no cancel button, and OK must
        // finish the screen.
        new ReviewResultHandler(screen).onResult(true);
        shown("THANK YOU", "Your review has been submitted.", "OK", null).getPositiveButton().performClick();
        assertTrue(screen.isFinishing());
    }
}
