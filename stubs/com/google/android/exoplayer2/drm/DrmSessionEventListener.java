// Stand-in for the media player library's DrmSessionEventListener and its EventDispatcher.
package com.google.android.exoplayer2.drm;

public interface DrmSessionEventListener {
    final class EventDispatcher {
        public Exception error;
        public int sessionsReleased;

        /**
         * Only stores the error; the library's dispatcher passes it on to its registered
         * listeners.
         */
        public void drmSessionManagerError(Exception error) {
            this.error = error;
        }
    }
}
