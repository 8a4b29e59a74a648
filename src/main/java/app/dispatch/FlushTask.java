/*
 * Runs one of two fixed jobs chosen by taskType: type 0 calls onReset(true) on each reset listener
 * and then clears the pending flag, and any other type posts a fresh ListUpdateEvent on the
 * default EventBus. The two shared instances cover both jobs.
 */
package app.dispatch;

import org.greenrobot.eventbus.EventBus;
import app.crash.CrashShield;
import app.events.ListUpdateEvent;

public final class FlushTask implements Runnable {

    public static final FlushTask flushTask = new FlushTask(0);
    public static final FlushTask eventTask = new FlushTask(1);
    public final int taskType;

    public FlushTask(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Notify the listeners unless crash protection has disabled the class
                if (!CrashShield.isObjectCrashing(ResetCallback.class)) {
                    try {
                        try {
                            for (ResetCallback.Listener listener : ResetCallback.listeners) {
                                listener.onReset(true);
                            }
                        } finally {
                            // Sits in finally, so the pending flag is cleared even when a listener
                            // throws; the throwable then reaches CrashShield.
                            ResetCallback.resetPending.set(false);
                        }
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, ResetCallback.class);
                    }
                }
                break;
            default:
                EventBus session = EventBus.getDefault();
                ListUpdateEvent event = new ListUpdateEvent();
                session.post(event);
        }

    }
}
