package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import androidx.activity.result.ActivityResultLauncher;

import app.callbacks.ActivityRunner;
import app.refs.LauncherHolder;

import callbacks.ResetInvoker;

import com.matkit.base.activity.CaptureActivityPortrait;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreenResultsTest {
    @Test
    public void launcherResultReachesTheHandlerAndUnregistersOnce() {
        int[] seen = new int[3];
        LauncherHolder holder = new LauncherHolder();
        holder.value = new ActivityResultLauncher<Object>() {
            @Override
            public void unregister() {
                seen[2]++;
            }
        };
        ActionTask task = new ActionTask((request, result, data) -> {
            seen[0] = request;
            seen[1] = result;
        }, 7, holder);
        task.onActivityResult(new Pair<>(-1, new Intent()));
        task.onActivityResult(new Pair<>(0, null));
        assertEquals(7, seen[0]);
        assertEquals(0, seen[1]);
        assertEquals(1, seen[2]);
        assertNull(holder.value);
    }

    @Test
    public void scanOpensThePortraitCaptureForItsResult() {
        CommonSearchFilterActivity search = Robolectric.buildActivity(CommonSearchFilterActivity.class).setup().get();
        new ClickHandler(search).onClick(null);
        ShadowActivity.IntentForResult scan = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(0xc0de, scan.requestCode);
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        assertEquals(CaptureActivityPortrait.class.getName(), scan.intent.getComponent().getClassName());
        assertFalse(scan.intent.getBooleanExtra("SCAN_ORIENTATION_LOCKED", true));
    }

    @Test
    public void sessionResetRestartsFromTheLauncher() {
        MatkitBaseActivity screen = Robolectric.buildActivity(MatkitBaseActivity.class).setup().get();
        ResetInvoker invoker = new ResetInvoker(screen);
        new ActivityRunner(invoker).run();
        assertTrue(invoker.completed);
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(Theme5MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
    }
}
