/*
 * Queues tasks on a non-blocking FIFO. post enqueues a task and then runs a TaskRunnable for this
 * poster, and deliver drains the queue on the calling thread.
 */
package app.dispatch2;

import android.os.Handler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.media.TaskRunnable;

/**
 * Runs posted tasks on the handler's thread, in the order they were posted.
 */
public final class Poster {
    public final Handler handler;
    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public Poster(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable task) {
        queue.add(task);
        new TaskRunnable(this).run();
    }

    public void deliver() {
        Runnable task;
        // Tasks posted while the queue is draining are picked up by this same loop.
        while ((task = queue.poll()) != null) {
            task.run();
        }
    }
}
