/*
 * Adapts a ResultCallback so the result is delivered on the main thread through
 * ResultDispatchTask. Only the boolean travels on; any extra objects are not forwarded.
 */
package app.shopify.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.callbacks.ResultCallback;
import dispatch.ResultDispatchTask;

public class MainThreadCallback implements TranslationCallback {

    public final ResultCallback callback;

    public MainThreadCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Hands the result over to the main thread.
     */
    @Override
    public void onResult(boolean result, @Nullable Object... objects) {
        new Handler(Looper.getMainLooper()).post(new ResultDispatchTask(result, callback));
    }

}
