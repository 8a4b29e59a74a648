/*
 * Clears a transport context's stored events under the SyncGuard. send checks for pending events,
 * logs the attempt with the stored metadata, then deletes them.
 */
package app.dispatch2;

import android.content.Context;
import android.util.Log;

import app.items.TransportContext;
import app.sync.SyncGuard;

import store.EventStore;

/**
 * Sends the stored events of a transport context. No outside backend is reached: an event counts as
 * delivered once it is logged and removed from the store.
 */
public final class ProductSection {
    public interface Scheduler {
        void schedule(TransportContext item, int attempt);
    }

    public final Context context;
    public final EventStore eventStore;
    public final SyncGuard guard;
    public final Scheduler scheduler;

    public ProductSection(Context context, EventStore eventStore, SyncGuard guard, Scheduler scheduler) {
        this.context = context;
        this.eventStore = eventStore;
        this.guard = guard;
        this.scheduler = scheduler;
    }

    public void send(TransportContext item, int attempt) {
        // The lambda's int goes to runCritical: 0 when nothing is pending, otherwise whatever
        // deleteEventsFor returns.
        guard.runCritical(() -> {
            if (!eventStore.hasPendingEventsFor(item)) {
                return 0;
            }
            // attempt appears only in this log line and does not change what is deleted.
            Log.d("ProductSection", item.backendName + " attempt " + attempt + ": " + eventStore.loadMetadata(item));
            return eventStore.deleteEventsFor(item);
        });
    }
}
