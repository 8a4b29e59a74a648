// Stand-in for the media player library's DefaultTrackSelector and its SelectionOverride.
package com.google.android.exoplayer2.trackselection;

import java.util.Arrays;

public class DefaultTrackSelector {
    public static final class SelectionOverride implements com.google.android.exoplayer2.Bundleable {
        public final int groupIndex;
        public final int[] tracks;
        public final int type;

        public SelectionOverride(int groupIndex, int[] tracks, int type) {
            this.groupIndex = groupIndex;
            this.tracks = tracks.clone();
            Arrays.sort(this.tracks);
            this.type = type;
        }

        public static String keyForField(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof SelectionOverride && ((SelectionOverride) o).groupIndex == groupIndex && Arrays.equals(((SelectionOverride) o).tracks, tracks)
                    && ((SelectionOverride) o).type == type;
        }

        @Override
        public int hashCode() {
            return 31 * (31 * groupIndex + Arrays.hashCode(tracks)) + type;
        }
    }
}
