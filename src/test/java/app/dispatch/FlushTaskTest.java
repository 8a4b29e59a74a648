/*
 * Checks that FlushTask.flushTask hands the pending reset flag to each ResetCallback listener and
 * clears it, even when a listener throws. A throw gets ResetCallback marked as crashing by
 * CrashShield, and later runs then do nothing. The listener list and CrashShield are static, so
 * tearDown resets both after every test.
 */
package app.dispatch;

import static org.junit.Assert.*;
import app.crash.CrashShield;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlushTaskTest {
    @After
    public void tearDown() {
        ResetCallback.listeners.clear();
        CrashShield.reset();
    }

    @Test
    public void listenersToldAndFlagClearedEvenWhenOneThrows() {
        List<Boolean> heard = new ArrayList<>();
        ResetCallback.listeners.add(heard::add);
        ResetCallback.resetPending.set(true);
        FlushTask.flushTask.run();
        assertEquals(Collections.singletonList(true), heard);
        assertFalse(ResetCallback.resetPending.get());

        // Put at index 0 so it throws before the recording listener is reached.
        ResetCallback.listeners.add(0, reset -> {
            throw new IllegalStateException();
        });
        ResetCallback.resetPending.set(true);
        FlushTask.flushTask.run();
        assertFalse(ResetCallback.resetPending.get());
        assertTrue(CrashShield.isObjectCrashing(ResetCallback.class));

        // With ResetCallback marked crashing, this run leaves the flag set and calls no listener,
        // so heard keeps only its entry from the first run.
        ResetCallback.resetPending.set(true);
        FlushTask.flushTask.run();
        assertEquals(1, heard.size());
        assertTrue(ResetCallback.resetPending.get());
    }
}
