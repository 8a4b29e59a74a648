// Stand-in for the media player library's TrackSelectionParameters and its Builder.
package com.google.android.exoplayer2.trackselection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class TrackSelectionParameters implements com.google.android.exoplayer2.Bundleable {
    public static final TrackSelectionParameters DEFAULT_WITHOUT_CONTEXT = new Builder().build();
    /**
     * Only overrides and disabled track types are kept here; the library class also holds size,
     * bitrate, language and other preferences, which neither build, buildUpon nor the bundle
     * constructor carry here.
     */
    public final TrackSelectionOverrides trackSelectionOverrides;
    public final Set<Integer> disabledTrackTypes;

    public TrackSelectionParameters(Builder builder) {
        trackSelectionOverrides = builder.overrides;
        disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(builder.disabledTrackTypes));
    }

    public Builder buildUpon() {
        return new Builder().setTrackSelectionOverrides(trackSelectionOverrides).setDisabledTrackTypes(disabledTrackTypes);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackSelectionParameters && ((TrackSelectionParameters) o).trackSelectionOverrides.equals(trackSelectionOverrides) && ((TrackSelectionParameters) o).disabledTrackTypes.equals(disabledTrackTypes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(trackSelectionOverrides, disabledTrackTypes);
    }

    public static class Builder {
        TrackSelectionOverrides overrides = new TrackSelectionOverrides(new HashMap<>(), null);
        Set<Integer> disabledTrackTypes = new HashSet<>();

        public Builder() {
        }

        public Builder(Bundle bundle) {
            Map<com.google.android.exoplayer2.source.TrackGroup, TrackSelectionOverrides.TrackSelectionOverride> map = new HashMap<>();
            Bundle overridesBundle = bundle.getBundle(Integer.toString(23, Character.MAX_RADIX));
            ArrayList<Bundle> list = overridesBundle == null ? null : overridesBundle.getParcelableArrayList("0");
            if (list != null) {
                for (Bundle item : list) {
                    com.google.android.exoplayer2.source.TrackGroup group = com.google.android.exoplayer2.source.TrackGroup.CREATOR.fromBundle(item.getBundle("0"));
                    int[] indices = item.getIntArray("1");
                    map.put(group, new TrackSelectionOverrides.TrackSelectionOverride(group, indices == null ? new int[0] : indices));
                }
            }
            overrides = new TrackSelectionOverrides(map, null);
            int[] disabled = bundle.getIntArray(Integer.toString(24, Character.MAX_RADIX));
            if (disabled != null) {
                for (int type : disabled) {
                    disabledTrackTypes.add(type);
                }
            }
        }

        public Builder setTrackSelectionOverrides(TrackSelectionOverrides overrides) {
            this.overrides = overrides;
            return this;
        }

        public Builder setDisabledTrackTypes(Set<Integer> disabledTrackTypes) {
            this.disabledTrackTypes = new HashSet<>(disabledTrackTypes);
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(this);
        }
    }
}
