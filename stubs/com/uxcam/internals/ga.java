// Stand-in for the session-recording SDK's screenshot sink: keeps the last bitmap.
package com.uxcam.internals;

import android.graphics.Bitmap;

public final class ga {
    public static volatile Bitmap last;

    public static void b(Bitmap bitmap) {
        last = bitmap;
    }
}
