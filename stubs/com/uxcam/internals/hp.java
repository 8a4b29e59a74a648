// Stand-in for the session-recording SDK's activity holder.
package com.uxcam.internals;

import android.app.Activity;

public final class hp {
    public interface aa {
        void a(Activity activity);
    }
}
