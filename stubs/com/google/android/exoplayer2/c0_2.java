// Stand-in for the media player library's TracksInfo and its TrackGroupInfo.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class c0_2 implements f_2 {
    public final List<a_2> groups;

    public c0_2(List<a_2> groups) {
        this.groups = Collections.unmodifiableList(new ArrayList<>(groups));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c0_2 && groups.equals(((c0_2) o).groups);
    }

    @Override
    public int hashCode() {
        return groups.hashCode();
    }

    public static final class a_2 implements f_2 {
        @SuppressWarnings("unchecked")
        public static final com.google.android.exoplayer2.f_2.a_2<c0_2.a_2> k =
                (com.google.android.exoplayer2.f_2.a_2) app.checkout.DiscountFragments.ordinalTwo;
        public final h4.o_2 trackGroup;
        public final int[] trackSupport;
        public final int trackType;
        public final boolean[] trackSelected;

        public a_2(h4.o_2 trackGroup, int[] trackSupport, int trackType, boolean[] trackSelected) {
            this.trackGroup = trackGroup;
            this.trackSupport = trackSupport.clone();
            this.trackType = trackType;
            this.trackSelected = trackSelected.clone();
        }

        public static String a(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }

        private Object[] v() {
            return new Object[] {trackGroup, trackSupport, trackType, trackSelected};
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof c0_2.a_2 && Arrays.deepEquals(v(), ((c0_2.a_2) o).v());
        }

        @Override
        public int hashCode() {
            return Arrays.deepHashCode(v());
        }
    }
}
