// Stand-in for the media player library's Player interface with its Commands, EventListener and PositionInfo.
package com.google.android.exoplayer2;

import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.util.FlagSet;

public interface Player {
    com.google.android.exoplayer2.trackselection.TrackSelectionParameters getTrackSelectionParameters();

    void setTrackSelectionParameters(com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters);

    final class Commands implements com.google.android.exoplayer2.Bundleable {
        public static final Commands EMPTY = new Commands(new FlagSet(new SparseBooleanArray(), null), null);
        public final FlagSet flags;

        public Commands(FlagSet flags, Object unused) {
            this.flags = flags;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Commands && ((Commands) o).flags.equals(flags);
        }

        @Override
        public int hashCode() {
            return flags.hashCode();
        }
    }

    interface EventListener {
        default void onPositionDiscontinuity(int reason) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onAvailableCommandsChanged(Commands availableCommands) {
        }
    }

    final class PositionInfo {
        public final int mediaItemIndex;
        public final long positionMs;

        /**
         * Only the item index and position are kept; the library's PositionInfo also has window
         * and period uids, the period index, the content position and ad indexes.
         */
        public PositionInfo(int mediaItemIndex, long positionMs) {
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
        }
    }
}
