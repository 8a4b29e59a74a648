// Stand-in for the media player library's DefaultDrmSession.
package com.google.android.exoplayer2.drm;

public class DefaultDrmSession implements DrmSession {
    public int referenceCount = 1;

    @Override
    public void b(b_2.a_2 eventDispatcher) {
        referenceCount--;
        if (eventDispatcher != null) {
            eventDispatcher.sessionsReleased++;
        }
    }
}
