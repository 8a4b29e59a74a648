// Stand-in for the media player library's DefaultDrmSessionManager and its preacquired session reference.
package com.google.android.exoplayer2.drm;

import java.util.HashSet;
import java.util.Set;

public class DefaultDrmSessionManager {
    public final Set<PreacquiredSessionReference> preacquiredSessionReferences = new HashSet<>();

    /**
     * Only fields here; the library's reference also acquires and releases its session.
     */
    public static final class PreacquiredSessionReference {
        public final DefaultDrmSessionManager drmSessionManager;
        public final DrmSessionEventListener.EventDispatcher eventDispatcher;
        public DrmSession session;
        public boolean isReleased;

        public PreacquiredSessionReference(DefaultDrmSessionManager manager, DrmSessionEventListener.EventDispatcher eventDispatcher) {
            this.drmSessionManager = manager;
            this.eventDispatcher = eventDispatcher;
        }
    }
}
