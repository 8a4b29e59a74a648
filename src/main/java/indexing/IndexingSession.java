/*
 * Holds static state shared across the app-indexing check.
 */
package indexing;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The state of the app-indexing check: whether the server enabled indexing, the device session id
 * sent with the check, and the scheduler that starts indexing.
 */
public final class IndexingSession {
    /**
     * Starts false until the check enables indexing.
     */
    public static final AtomicBoolean appIndexingEnabled = new AtomicBoolean(false);
    public static volatile String sessionId;
    public static volatile IndexScheduler scheduler;
    public static volatile boolean checking;

    /**
     * synchronized, so concurrent first calls still create one id, which stays the same for the
     * process.
     */
    public static synchronized String getDeviceSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }
}
