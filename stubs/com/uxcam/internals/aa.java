// Stand-in for the session-recording SDK's gesture holder.
package com.uxcam.internals;

import android.util.Pair;

public final class aa {
    public interface ac {
        void a(Pair pair, long time);
    }
}
