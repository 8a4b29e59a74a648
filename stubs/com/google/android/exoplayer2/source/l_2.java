// Stand-in for the media player library's ProgressiveMediaPeriod.
package com.google.android.exoplayer2.source;

public class l_2 implements p_2 {
    public boolean R;
    public p_2.a_2 w;
    public boolean prepared;

    public void x() {
        if (!R) {
            prepared = true;
        }
    }
}
