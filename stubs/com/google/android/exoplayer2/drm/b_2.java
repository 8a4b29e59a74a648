// Stand-in for the media player library's DrmSessionEventListener and its EventDispatcher.
package com.google.android.exoplayer2.drm;

public interface b_2 {
    final class a_2 {
        public Exception error;
        public int sessionsReleased;

        public void e(Exception error) {
            this.error = error;
        }
    }
}
