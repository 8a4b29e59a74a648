// Stand-in for the media player library's Player interface with its Commands, Listener and PositionInfo.
package com.google.android.exoplayer2;

import android.util.SparseBooleanArray;

import flags.IntFlags;

public interface Player {
    com.google.android.exoplayer2.trackselection.f_2 L();

    void y(com.google.android.exoplayer2.trackselection.f_2 parameters);

    final class b_2 implements com.google.android.exoplayer2.f_2 {
        public static final b_2 h = new b_2(new IntFlags(new SparseBooleanArray(), null), null);
        public final IntFlags flags;

        public b_2(IntFlags flags, Object unused) {
            this.flags = flags;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof b_2 && ((b_2) o).flags.equals(flags);
        }

        @Override
        public int hashCode() {
            return flags.hashCode();
        }
    }

    interface c_2 {
        default void k(int reason) {
        }

        default void h(f_2 oldPosition, f_2 newPosition, int reason) {
        }

        default void x(b_2 availableCommands) {
        }
    }

    final class f_2 {
        public final int mediaItemIndex;
        public final long positionMs;

        public f_2(int mediaItemIndex, long positionMs) {
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
        }
    }
}
