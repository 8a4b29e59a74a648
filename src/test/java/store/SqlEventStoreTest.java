/*
 * Tests SqlEventStore, the cursor and exception helpers used with it, and a send pass run by
 * DispatchRunnable over a ProductSection. A carries extras while B has none, and both use the cct
 * backend name. Each test builds its own store. newStore's last argument decides what prune
 * removes: with 86400000 ms (one day) a fresh event stays, and with -60000 it goes.
 */
package store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import app.checkout.CollectionFragments;
import app.checkout.DiscountFragments;
import app.checkout.NodeIdFragment;
import app.checkout.OrderNodeFragments;
import app.checkout.PlaceRequestHelper;
import app.dispatch2.DispatchRunnable;
import app.dispatch2.ProductSection;
import app.items.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqlEventStoreTest {
    static final TransportContext A = new TransportContext("cct", new byte[]{1, 2}, 1);
    static final TransportContext B = new TransportContext("cct", null, 2);
    final Application app = RuntimeEnvironment.getApplication();

    SqlEventStore newStore() {
        return new SqlEventStore(new SqlEventStore.Schema(app, null), 1000, 86400000L);
    }

    @Test
    public void eventsGroupedAndContextsWithEventsListed() {
        SqlEventStore store = newStore();
        long first = store.persist(A, new byte[]{9}, Map.of("k", "v", "k2", "v2"));
        long second = store.persist(A, new byte[]{8}, Map.of("a", "b"));
        store.persist(B, new byte[]{7}, Map.of());
        // deleteEventsFor returns the number of events removed, so B then has none.
        assertEquals(1, store.deleteEventsFor(B));

        // Metadata comes back keyed by event id, each event with its own key/value set.
        Map<Long, Set<SqlEventStore.Entry>> byEvent = store.loadMetadata(A);
        assertEquals(Set.of(first, second), byEvent.keySet());
        assertEquals(2, byEvent.get(first).size());
        SqlEventStore.Entry entry = byEvent.get(second).iterator().next();
        assertEquals("a=b", entry.key + "=" + entry.value);
        // Only contexts that still have events are listed, so B is absent.
        assertEquals(List.of(A), OrderNodeFragments.ordinalOne.apply(store.helper.getWritableDatabase()));
    }

    @Test
    public void cursorReadersAndCounts() {
        MatrixCursor empty = new MatrixCursor(new String[]{"v"});
        // On an empty cursor these readers give 0, null and false. With rows 7 then 8, the first
        // reads 7 and the second 8.
        assertEquals(0L, CollectionFragments.ordinalTwo.apply(empty));
        assertNull(PlaceRequestHelper.ordinalTwo.apply(empty));
        assertEquals(false, NodeIdFragment.ordinalZero.apply(empty));
        MatrixCursor rows = new MatrixCursor(new String[]{"v"});
        rows.addRow(new Object[]{7L});
        rows.addRow(new Object[]{8L});
        assertEquals(7L, CollectionFragments.ordinalTwo.apply(rows));
        assertEquals(8L, PlaceRequestHelper.ordinalTwo.apply(rows));

        SqlEventStore store = newStore();
        store.persist(A, new byte[]{1}, Map.of("k", "v"));
        // The same fresh event survives a prune with the one-day setting but is removed when the
        // setting is -60000.
        assertEquals(0, store.prune());
        assertEquals(1, new SqlEventStore(store.helper, 1000, -60000L).prune());
        SQLiteDatabaseLockedException cause = new SQLiteDatabaseLockedException();
        // A locked-database error is wrapped with a fixed message, and the original is kept as the
        // cause.
        SynchronizationException e = assertThrows(SynchronizationException.class, () -> DiscountFragments.ordinalOne.apply(cause));
        assertEquals("Timed out while trying to acquire the lock.", e.getMessage());
        assertSame(cause, e.getCause());
    }

    @Test
    public void sentOnlineQueuedOfflineRescheduledOnGuardFailure() {
        SqlEventStore store = newStore();
        store.persist(A, new byte[]{1}, Map.of("k", "v"));
        List<String> scheduled = new ArrayList<>();
        // Records the backend name plus the attempt number passed, so cct3 means attempt 3.
        ProductSection.Scheduler scheduler = (item, attempt) -> scheduled.add(item.backendName + attempt);
        int[] released = {0};
        Runnable release = () -> released[0]++;
        ProductSection section = new ProductSection(app, store, store, scheduler);

        // Robolectric starts online, so the event is sent and removed, and release runs once.
        new DispatchRunnable(section, A, 2, release).run();
        assertFalse(store.hasPendingEventsFor(A));
        assertEquals(1, released[0]);

        store.persist(A, new byte[]{2}, Map.of());
        // With no active network the pass does not send: it hands the scheduler attempt 2+1 = 3,
        // keeps the event and still runs release.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new DispatchRunnable(section, A, 2, release).run();
        assertEquals(List.of("cct3"), scheduled);
        assertTrue(store.hasPendingEventsFor(A));
        assertEquals(2, released[0]);

        SQLiteDatabaseLockedException cause = new SQLiteDatabaseLockedException();
        SqlEventStore locked = new SqlEventStore(new SQLiteOpenHelper(app, null, null, 1) {
            public void onCreate(SQLiteDatabase db) {
            }

            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            // Every open fails with the locked exception.
            public SQLiteDatabase getWritableDatabase() {
                throw cause;
            }
        }, 0, 1000);
        // Opening fails, so the pass reschedules with 5+1 = 6, and release still runs, three runs
        // in all.
        new DispatchRunnable(new ProductSection(app, locked, locked, scheduler), A, 5, release).run();
        assertEquals(List.of("cct3", "cct6"), scheduled);
        assertEquals(3, released[0]);
        // runCritical wraps the open failure with its own message and the same cause.
        SynchronizationException e = assertThrows(SynchronizationException.class, () -> locked.runCritical(() -> null));
        assertEquals("Timed out while trying to open db.", e.getMessage());
        assertSame(cause, e.getCause());
    }
}
