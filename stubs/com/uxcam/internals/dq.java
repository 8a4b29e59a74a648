// Stand-in for the session-recording SDK's screenshot holder.
package com.uxcam.internals;

import android.graphics.Bitmap;

public final class dq {
    public interface aa {
        void a(Bitmap bitmap);
    }
}
