// Stand-in for the media player library's Assertions.
package com.google.android.exoplayer2.util;

public final class a_2 {
    public static void a(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
