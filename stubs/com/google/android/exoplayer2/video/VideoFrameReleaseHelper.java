// Stand-in for the media player library's VideoFrameReleaseHelper and its display listener.
package com.google.android.exoplayer2.video;

public final class VideoFrameReleaseHelper {
    public long vsyncDurationNs = -9223372036854775807L;
    public long vsyncOffsetNs = -9223372036854775807L;

    public static class DisplayHelper {
        public interface Listener {
            void onDefaultDisplayChanged(android.view.Display display);
        }
    }
}
