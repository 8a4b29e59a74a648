// Stand-in for the media player library's DefaultDrmSessionManager and its preacquired session reference.
package com.google.android.exoplayer2.drm;

import java.util.HashSet;
import java.util.Set;

public class DefaultDrmSessionManager {
    public final Set<d_2> n = new HashSet<>();

    public static final class d_2 {
        public final DefaultDrmSessionManager this$0;
        public final b_2.a_2 a;
        public DrmSession h;
        public boolean i;

        public d_2(DefaultDrmSessionManager manager, b_2.a_2 eventDispatcher) {
            this.this$0 = manager;
            this.a = eventDispatcher;
        }
    }
}
