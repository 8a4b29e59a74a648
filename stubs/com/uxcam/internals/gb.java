// Stand-in for the session-recording SDK's second screenshot sink: keeps the last bitmap.
package com.uxcam.internals;

import android.graphics.Bitmap;

public final class gb {
    public static volatile Bitmap last;

    public static void a(Bitmap bitmap) {
        last = bitmap;
    }
}
