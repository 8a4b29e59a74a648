package app.shopify.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.callbacks.ResultCallback;
import tasks.UpdateListRunnable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extra objects are ignored. Only the boolean travels on to UpdateListRunnable, along with the
 * shared counter and the number of results expected.
 */
public class CounterCallback implements TranslationCallback {

    public final AtomicInteger counter;

    public final int total;

    public final ResultCallback callback;

    public CounterCallback(AtomicInteger counter, int total, ResultCallback callback) {
        this.counter = counter;
        this.total = total;
        this.callback = callback;
    }

    /**
     * Hands the result over to the main thread.
     */
    @Override
    public void onResult(boolean result, @Nullable Object... objects) {
        new Handler(Looper.getMainLooper()).post(new UpdateListRunnable(counter, result, total, callback));
    }
}
