/*
 * Process-wide static holder for a context; volatile makes a value set on one thread visible to
 * readers on others.
 */
package sdk;

import android.content.Context;

/**
 * The application context the SDK pieces read; null until the application sets it.
 */
public final class SdkContext {
    private static volatile Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        // Keeps the application context rather than the one passed, so an activity passed in is
        // not held; null clears the holder.
        context = c == null ? null : c.getApplicationContext();
    }
}
