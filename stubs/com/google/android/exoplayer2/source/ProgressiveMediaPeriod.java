// Stand-in for the media player library's ProgressiveMediaPeriod.
package com.google.android.exoplayer2.source;

public class ProgressiveMediaPeriod implements MediaPeriod {
    public boolean released;
    public MediaPeriod.Callback callback;
    public boolean prepared;

    public void maybeFinishPrepare() {
        if (!released) {
            // Only sets the flag; the library also builds its tracks and calls the callback's
            // onPrepared.
            prepared = true;
        }
    }
}
