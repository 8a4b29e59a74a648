// Stand-in for the session-recording SDK's activity sink: keeps the last activity.
package com.uxcam.internals;

import android.app.Activity;

public final class ht {
    public static volatile Activity last;

    public static void a(Activity activity) {
        last = activity;
    }
}
