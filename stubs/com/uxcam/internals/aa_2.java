// Stand-in for the session-recording SDK's gesture holder.
package com.uxcam.internals;

import android.util.Pair;

public final class aa_2 {
    public interface ac_2 {
        void a(Pair pair, long time);
    }
}
