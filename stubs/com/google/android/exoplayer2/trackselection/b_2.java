// Stand-in for the media player library's DefaultTrackSelector and its SelectionOverride.
package com.google.android.exoplayer2.trackselection;

import java.util.Arrays;

public class b_2 {
    public static final class f_2 implements com.google.android.exoplayer2.f_2 {
        public final int groupIndex;
        public final int[] tracks;
        public final int type;

        public f_2(int groupIndex, int[] tracks, int type) {
            this.groupIndex = groupIndex;
            this.tracks = tracks.clone();
            Arrays.sort(this.tracks);
            this.type = type;
        }

        public static String a(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof f_2 && ((f_2) o).groupIndex == groupIndex && Arrays.equals(((f_2) o).tracks, tracks)
                    && ((f_2) o).type == type;
        }

        @Override
        public int hashCode() {
            return 31 * (31 * groupIndex + Arrays.hashCode(tracks)) + type;
        }
    }
}
