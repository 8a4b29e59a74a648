/*
 * Stores events on SQLite in three tables linked by cascading foreign keys: contexts, their
 * events, and each event's name/value metadata. A context row is found by backend name, priority
 * and Base64 extras, and persist creates it on first use inside runCritical, which opens one
 * transaction under a single lock deadline. Reads and deletes look the context up first and do
 * nothing when it is missing. Deleting an event also removes its metadata through the cascade,
 * which works only because Schema enables foreign keys on every connection.
 */
package store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.util.Base64;

import app.checkout.CheckoutFragments;
import app.checkout.DiscountFragments;
import app.checkout.NodeIdFragment;
import app.checkout.PlaceRequestHelper;
import app.dispatch2.CallbackAdapter;
import app.items.TransportContext;
import app.sync.SyncGuard;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Keeps events per transport context on SQLite. The store is also the guard: a critical section
 * runs inside one transaction.
 */
public final class SqlEventStore implements EventStore, SyncGuard {
    /**
     * Single function from object to object, used both to turn a cursor into a result and to
     * handle a lock timeout.
     */
    public interface Transform {
        Object apply(Object input);
    }

    /**
     * One metadata name/value pair of an event, as loadMetadata returns them grouped by event id.
     */
    public static final class Entry {
        public final String key;
        public final String value;

        public Entry(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }

    public static final class Schema extends SQLiteOpenHelper {
        public Schema(Context context, String name) {
            // Schema version 1; a different version number makes the helper call onUpgrade.
            super(context, name, null, 1);
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            // Runs on every connection open; without it SQLite ignores the ON DELETE CASCADE
            // clauses and deleted events would leave their metadata behind.
            db.setForeignKeyConstraintsEnabled(true);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // A context is identified by backend_name, priority and extras together; extras holds
            // Base64 text or NULL.
            db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
            // timestamp_ms holds wall-clock milliseconds, which prune compares against now minus
            // maxAgeMs.
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL REFERENCES transport_contexts(_id) ON DELETE CASCADE, timestamp_ms INTEGER NOT NULL, payload BLOB)");
            db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public final SQLiteOpenHelper helper;
    /**
     * Total time budget for opening the database and starting a transaction in runCritical.
     */
    public final long lockTimeoutMs;
    /**
     * Age in milliseconds after which prune deletes an event.
     */
    public final long maxAgeMs;

    public SqlEventStore(SQLiteOpenHelper helper, long lockTimeoutMs, long maxAgeMs) {
        this.helper = helper;
        this.lockTimeoutMs = lockTimeoutMs;
        this.maxAgeMs = maxAgeMs;
    }

    /**
     * Closes the cursor in finally, so it is released even when the transform throws; the
     * transform's result is returned as is.
     */
    public static Object tryWithCursor(Cursor cursor, Transform transform) {
        try {
            return transform.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    public <T> T runCritical(SyncGuard.CriticalSection<T> section) {
        // One deadline, from the monotonic clock, covers both steps; e.g. lockTimeoutMs 5000 with
        // 3000 ms spent opening leaves 2000 ms for beginTransaction.
        long deadline = SystemClock.elapsedRealtime() + lockTimeoutMs;
        SQLiteDatabase db = retry(helper::getWritableDatabase, CheckoutFragments.ordinalSeven, deadline);
        // beginTransaction takes an exclusive lock, so other writers wait while the section runs.
        retry(() -> {
            db.beginTransaction();
            return db;
        }, DiscountFragments.ordinalOne, deadline);
        try {
            // Marked successful only if execute returns; an exception skips this, so
            // endTransaction rolls back and the exception propagates.
            T result = section.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            // Commits or rolls back and releases the lock whatever happened in the section.
            db.endTransaction();
        }
    }

    /** Repeats the step while the database is locked; past the deadline, onTimeout throws. */
    private static <T> T retry(Supplier<T> step, Transform onTimeout, long deadline) {
        // Only SQLiteDatabaseLockedException is retried; any other exception leaves at once.
        // Polling every 50 ms means a wait can overrun the deadline by up to one sleep.
        while (true) {
            try {
                return step.get();
            } catch (SQLiteDatabaseLockedException e) {
                if (SystemClock.elapsedRealtime() >= deadline) {
                    onTimeout.apply(e);
                }
                SystemClock.sleep(50);
            }
        }
    }

    @Override
    public int prune() {
        // Wall-clock cutoff; e.g. now 1,000,000 and maxAgeMs 600,000 delete events stamped before
        // 400,000, their metadata going by cascade, and the count covers the events only.
        return helper.getWritableDatabase().delete("events", "timestamp_ms < ?",
                new String[]{String.valueOf(System.currentTimeMillis() - maxAgeMs)});
    }

    public long persist(TransportContext item, byte[] payload, Map<String, String> metadata) {
        // Runs in the guarded transaction, so the context lookup, a possible context insert, the
        // event and its metadata are written together or not at all.
        return runCritical(() -> {
            SQLiteDatabase db = helper.getWritableDatabase();
            Long contextId = contextId(item);
            if (contextId == null) {
                ContentValues context = new ContentValues();
                context.put("backend_name", item.backendName);
                context.put("priority", item.priority);
                context.put("extras", extras(item));
                // The new row id becomes the context id, so the event links to the context just
                // created.
                contextId = db.insert("transport_contexts", null, context);
            }
            ContentValues event = new ContentValues();
            event.put("context_id", contextId);
            // Stamped with wall-clock time, the same clock prune compares against.
            event.put("timestamp_ms", System.currentTimeMillis());
            event.put("payload", payload);
            long eventId = db.insert("events", null, event);
            // One metadata row per map entry; an empty map stores the event with no metadata.
            for (Map.Entry<String, String> entry : metadata.entrySet()) {
                ContentValues row = new ContentValues();
                row.put("event_id", eventId);
                row.put("name", entry.getKey());
                row.put("value", entry.getValue());
                db.insert("event_metadata", null, row);
            }
            return eventId;
        });
    }

    @Override
    public boolean hasPendingEventsFor(TransportContext item) {
        Long contextId = contextId(item);
        // A missing context short-circuits to false without running the event query; LIMIT 1 stops
        // at the first matching event.
        return contextId != null && (Boolean) tryWithCursor(helper.getWritableDatabase().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), NodeIdFragment.ordinalZero);
    }

    @Override
    public Map<Long, Set<Entry>> loadMetadata(TransportContext item) {
        Map<Long, Set<Entry>> metadata = new HashMap<>();
        Long contextId = contextId(item);
        // An unknown context returns the empty map; otherwise the map is handed to CallbackAdapter
        // for the cursor and then returned, while tryWithCursor's own result is dropped.
        if (contextId != null) {
            tryWithCursor(helper.getWritableDatabase().rawQuery(
                    "SELECT m.event_id, m.name, m.value FROM event_metadata AS m, events AS e WHERE m.event_id = e._id AND e.context_id = ?",
                    new String[]{contextId.toString()}), new CallbackAdapter(metadata));
        }
        return metadata;
    }

    @Override
    public int deleteEventsFor(TransportContext item) {
        Long contextId = contextId(item);
        // Returns 0 without a query for an unknown context; the context row itself stays, and
        // metadata goes by cascade.
        return contextId == null ? 0 : helper.getWritableDatabase().delete("events", "context_id = ?", new String[]{contextId.toString()});
    }

    private static String extras(TransportContext item) {
        // The same encoding is used when storing and when looking up, so stored and compared
        // extras text match exactly; null stays null.
        return item.extras == null ? null : Base64.encodeToString(item.extras, Base64.DEFAULT);
    }

    private Long contextId(TransportContext item) {
        // IFNULL maps stored NULL extras to an empty string, and Objects.toString does the same
        // for null on the query side, so items without extras still find their row.
        return (Long) tryWithCursor(helper.getWritableDatabase().rawQuery(
                "SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND IFNULL(extras, '') = ?",
                new String[]{item.backendName, String.valueOf(item.priority), Objects.toString(extras(item), "")}), PlaceRequestHelper.ordinalTwo);
    }
}
