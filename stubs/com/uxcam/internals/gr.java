// Stand-in for the session-recording SDK's gesture sink: keeps the last gesture and its time.
package com.uxcam.internals;

import android.util.Pair;

public final class gr {
    public static volatile Pair last;
    public static volatile long lastTime;

    public static void a(Pair pair, long time) {
        last = pair;
        lastTime = time;
    }
}
