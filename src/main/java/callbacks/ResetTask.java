/*
 * start posts to the main looper, so the callback always hears true, later and on the main thread,
 * even when start is called from the main thread.
 */
package callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Ends a session reset: the callback hears of it on the main thread.
 */
public final class ResetTask {
    public final Context context;

    public ResetTask(Context context) {
        this.context = context;
    }

    public void start(final ResetCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(true);
            }
        });
    }
}
