// Stand-in for the media player library's Util.
package com.google.android.exoplayer2.util;

public final class Util {
    /**
     * Not final here, unlike the library's field.
     */
    public static int SDK_INT = android.os.Build.VERSION.SDK_INT;
}
