/*
 * A Runnable that reports a fixed boolean to a ResultCallback.
 */
package dispatch;

import app.callbacks.ResultCallback;

public class ResultDispatchTask implements Runnable {
    public final boolean result;
    public final ResultCallback callback;

    public ResultDispatchTask(boolean result, ResultCallback callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The result is fixed when the task is built, so running it again reports the same value.
        callback.onResult(result);
    }
}
