// Stand-in for the media player library's MediaPeriod and its loading callback.
package com.google.android.exoplayer2.source;

public interface p_2 {
    interface a_2 {
        void a(p_2 source);
    }
}
