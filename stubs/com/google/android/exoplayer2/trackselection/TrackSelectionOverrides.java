// Stand-in for the media player library's TrackSelectionOverrides and its per-group override.
package com.google.android.exoplayer2.trackselection;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class TrackSelectionOverrides implements com.google.android.exoplayer2.Bundleable {
    public final ImmutableMap<com.google.android.exoplayer2.source.TrackGroup, TrackSelectionOverride> overrides;

    /**
     * The second argument is ignored.
     */
    public TrackSelectionOverrides(Map<com.google.android.exoplayer2.source.TrackGroup, TrackSelectionOverride> overrides, Object unused) {
        this.overrides = ImmutableMap.copyOf(overrides);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackSelectionOverrides && ((TrackSelectionOverrides) o).overrides.equals(overrides);
    }

    @Override
    public int hashCode() {
        return overrides.hashCode();
    }

    public static final class TrackSelectionOverride implements com.google.android.exoplayer2.Bundleable {
        public final com.google.android.exoplayer2.source.TrackGroup trackGroup;
        public final List<Integer> trackIndices;

        /**
         * Indices are not checked against the group, while the library throws
         * IndexOutOfBoundsException for one outside it.
         */
        public TrackSelectionOverride(com.google.android.exoplayer2.source.TrackGroup trackGroup, int... trackIndices) {
            this.trackGroup = trackGroup;
            List<Integer> indices = new ArrayList<>();
            for (int index : trackIndices) {
                indices.add(index);
            }
            this.trackIndices = Collections.unmodifiableList(indices);
        }

        public int getTrackType() {
            String mime = trackGroup.sampleMimeTypes[0];
            // Decides by prefix only, so a text track with an application/ mime type gives -1
            // here, while the library's MimeTypes.getTrackType gives 3.
            return mime == null ? -1 : mime.startsWith("audio/") ? 1 : mime.startsWith("video/") ? 2 : mime.startsWith("text/") ? 3 : -1;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TrackSelectionOverride && ((TrackSelectionOverride) o).trackGroup.equals(trackGroup) && ((TrackSelectionOverride) o).trackIndices.equals(trackIndices);
        }

        @Override
        public int hashCode() {
            return Objects.hash(trackGroup, trackIndices);
        }
    }
}
