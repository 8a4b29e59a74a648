// Stand-in for the media player library's TracksInfo and its TrackGroupInfo.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TracksInfo implements Bundleable {
    public final List<TrackGroupInfo> groups;

    public TracksInfo(List<TrackGroupInfo> groups) {
        this.groups = Collections.unmodifiableList(new ArrayList<>(groups));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TracksInfo && groups.equals(((TracksInfo) o).groups);
    }

    @Override
    public int hashCode() {
        return groups.hashCode();
    }

    public static final class TrackGroupInfo implements Bundleable {
        @SuppressWarnings("unchecked")
        public static final com.google.android.exoplayer2.Bundleable.Creator<TracksInfo.TrackGroupInfo> CREATOR =
                (com.google.android.exoplayer2.Bundleable.Creator) app.checkout.DiscountFragments.ordinalTwo;
        public final com.google.android.exoplayer2.source.TrackGroup trackGroup;
        public final int[] trackSupport;
        public final int trackType;
        public final boolean[] trackSelected;

        /**
         * Array lengths are not checked against the group's length here, unlike the library, which
         * rejects mismatched lengths with an IllegalArgumentException.
         */
        public TrackGroupInfo(com.google.android.exoplayer2.source.TrackGroup trackGroup, int[] trackSupport, int trackType, boolean[] trackSelected) {
            this.trackGroup = trackGroup;
            this.trackSupport = trackSupport.clone();
            this.trackType = trackType;
            this.trackSelected = trackSelected.clone();
        }

        public static String keyForField(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }

        private Object[] fields() {
            return new Object[] {trackGroup, trackSupport, trackType, trackSelected};
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TracksInfo.TrackGroupInfo && Arrays.deepEquals(fields(), ((TracksInfo.TrackGroupInfo) o).fields());
        }

        @Override
        public int hashCode() {
            return Arrays.deepHashCode(fields());
        }
    }
}
