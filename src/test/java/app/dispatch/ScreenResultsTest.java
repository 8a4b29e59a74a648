package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.ActivityResultLauncher;

import app.refs.LauncherHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
