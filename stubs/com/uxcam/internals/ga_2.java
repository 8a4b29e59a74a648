// Stand-in for the session-recording SDK's screenshot sink: keeps the last bitmap.
package com.uxcam.internals;

import android.graphics.Bitmap;

public final class ga_2 {
    public static volatile Bitmap last;

    public static void b(Bitmap bitmap) {
        last = bitmap;
    }
}
