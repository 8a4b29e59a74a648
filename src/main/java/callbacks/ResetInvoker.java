/*
 * Holder passed to ResetCallback, which reads its context to restart the app.
 */
package callbacks;

import android.content.Context;

/**
 * A session reset asked from a context; completed once the reset has been started.
 */
public final class ResetInvoker {
    public final Context context;
    public boolean completed;

    public ResetInvoker(Context context) {
        this.context = context;
    }
}
