// Stand-in for the media player library's DefaultDrmSession.
package com.google.android.exoplayer2.drm;

public class DefaultDrmSession implements DrmSession {
    public int referenceCount = 1;

    @Override
    public void release(DrmSessionEventListener.EventDispatcher eventDispatcher) {
        // Unlike the library, this neither checks for a count below zero nor tears the session
        // down at zero.
        referenceCount--;
        if (eventDispatcher != null) {
            eventDispatcher.sessionsReleased++;
        }
    }
}
