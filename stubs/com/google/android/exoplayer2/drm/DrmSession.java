// Stand-in for the media player library's DrmSession.
package com.google.android.exoplayer2.drm;

public interface DrmSession {
    void release(DrmSessionEventListener.EventDispatcher eventDispatcher);
}
