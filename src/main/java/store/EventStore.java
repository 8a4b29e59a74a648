/*
 * Contract for storing events per transport context: checking for pending ones, reading metadata,
 * pruning old ones and deleting an item's events.
 */
package store;

import app.items.TransportContext;

import java.util.Map;
import java.util.Set;

public interface EventStore {
    /** Deletes the events past their retention time and returns how many went. */
    int prune();

    /**
     * True when at least one stored event belongs to the item's context; false when the context is
     * unknown.
     */
    boolean hasPendingEventsFor(TransportContext item);

    /** The metadata of the item's events, by event id. */
    Map<Long, Set<SqlEventStore.Entry>> loadMetadata(TransportContext item);

    /** Deletes the events waiting for the item and returns how many went. */
    int deleteEventsFor(TransportContext item);
}
