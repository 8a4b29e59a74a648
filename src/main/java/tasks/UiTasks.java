/*
 * Static hand-off slot for one deferred action, plus the Runnable that consumes it.
 */
package tasks;

/**
 * PENDING_ACTION runs, once, the action left in pending for when the integration is ready.
 */
public final class UiTasks {
    public static volatile Runnable pending;

    public static final Runnable PENDING_ACTION = new Runnable() {
        @Override
        public void run() {
            // Clearing before running makes a second run a no-op and drops the action even if it
            // throws; a new action set from inside it is kept for the next run.
            Runnable action = pending;
            pending = null;
            if (action != null) {
                action.run();
            }
        }
    };
}
