/*
 * Wraps a Runnable so it can be handed over and run.
 */
package dispatch;

/**
 * A task handed to a runner to be done once.
 */
public final class ScheduledWork {
    public final Runnable task;

    public ScheduledWork(Runnable task) {
        this.task = task;
    }

    public static void perform(ScheduledWork work) {
        // Runs on the calling thread.
        work.task.run();
    }
}
