/*
 * Tasks wait in a thread-safe queue, and process drains it in order on the calling thread.
 */
package app.work;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs the queued tasks as one batch.
 */
public final class BatchProcessor {
    public boolean scheduled;
    public final Queue<Runnable> batch = new ConcurrentLinkedQueue<>();

    public void process() {
        Runnable task;
        // Polling until null also runs tasks that were queued while the batch was already running.
        while ((task = batch.poll()) != null) {
            task.run();
        }
    }

    public static final class Trigger {
        public final BatchProcessor outer;

        public Trigger(BatchProcessor outer) {
            this.outer = outer;
        }
    }
}
