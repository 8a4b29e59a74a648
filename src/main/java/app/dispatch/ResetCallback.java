/*
 * Holds shared reset state: the listeners to notify, and an atomic pending flag.
 */
package app.dispatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The listeners told of a reset, and whether a reset is waiting to be told.
 */
public final class ResetCallback {
    public interface Listener {
        void onReset(boolean reset);
    }

    /**
     * Copy-on-write, so the list can be iterated while listeners are added or removed.
     */
    public static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public static final AtomicBoolean resetPending = new AtomicBoolean(false);
}
