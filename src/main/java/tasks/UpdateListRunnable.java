/*
 * Runnable that counts finished fetches on a shared counter and reports once the count reaches the
 * total.
 */
package tasks;

import app.callbacks.ResultCallback;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts one finished fetch; the last of total reports true, even if some fetches failed.
 */
public class UpdateListRunnable implements Runnable {
    public final AtomicInteger counter;
    public final boolean result;
    public final int total;
    public final ResultCallback callback;

    public UpdateListRunnable(AtomicInteger counter, boolean result, int total, ResultCallback callback) {
        this.counter = counter;
        this.result = result;
        this.total = total;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Equality fires only on the run that brings the count to total; e.g. with total 3, runs
        // one and two reach 1 and 2 silently and the third reports. A total of 0 never reports,
        // and runs past total stay silent.
        if (counter.incrementAndGet() == total) {
            callback.onResult(true);
        }
    }
}
