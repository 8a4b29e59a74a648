// Stand-in for the media player library's TrackSelectionOverrides and its per-group override.
package com.google.android.exoplayer2.trackselection;

import com.google.common.collect.s_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class e_2 implements com.google.android.exoplayer2.f_2 {
    public final s_2<h4.o_2, b_2> a;

    public e_2(Map<h4.o_2, b_2> overrides, Object unused) {
        this.a = new s_2<>(overrides);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e_2 && ((e_2) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    public static final class b_2 implements com.google.android.exoplayer2.f_2 {
        public final h4.o_2 trackGroup;
        public final List<Integer> trackIndices;

        public b_2(h4.o_2 trackGroup, int... trackIndices) {
            this.trackGroup = trackGroup;
            List<Integer> indices = new ArrayList<>();
            for (int index : trackIndices) {
                indices.add(index);
            }
            this.trackIndices = Collections.unmodifiableList(indices);
        }

        public int a() {
            String mime = trackGroup.sampleMimeTypes[0];
            return mime == null ? -1 : mime.startsWith("audio/") ? 1 : mime.startsWith("video/") ? 2 : mime.startsWith("text/") ? 3 : -1;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof b_2 && ((b_2) o).trackGroup.equals(trackGroup) && ((b_2) o).trackIndices.equals(trackIndices);
        }

        @Override
        public int hashCode() {
            return Objects.hash(trackGroup, trackIndices);
        }
    }
}
