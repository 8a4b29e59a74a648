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

public class f_2 implements com.google.android.exoplayer2.f_2 {
    public static final f_2 E = new a_2().a();
    public final e_2 C;
    public final Set<Integer> D;

    public f_2(a_2 builder) {
        C = builder.overrides;
        D = Collections.unmodifiableSet(new HashSet<>(builder.disabledTrackTypes));
    }

    public a_2 b() {
        return new a_2().f(C).d(D);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof f_2 && ((f_2) o).C.equals(C) && ((f_2) o).D.equals(D);
    }

    @Override
    public int hashCode() {
        return Objects.hash(C, D);
    }

    public static class a_2 {
        e_2 overrides = new e_2(new HashMap<>(), null);
        Set<Integer> disabledTrackTypes = new HashSet<>();

        public a_2() {
        }

        public a_2(Bundle bundle) {
            Map<h4.o_2, e_2.b_2> map = new HashMap<>();
            Bundle overridesBundle = bundle.getBundle(Integer.toString(23, Character.MAX_RADIX));
            ArrayList<Bundle> list = overridesBundle == null ? null : overridesBundle.getParcelableArrayList("0");
            if (list != null) {
                for (Bundle item : list) {
                    h4.o_2 group = h4.o_2.j.d(item.getBundle("0"));
                    int[] indices = item.getIntArray("1");
                    map.put(group, new e_2.b_2(group, indices == null ? new int[0] : indices));
                }
            }
            overrides = new e_2(map, null);
            int[] disabled = bundle.getIntArray(Integer.toString(24, Character.MAX_RADIX));
            if (disabled != null) {
                for (int type : disabled) {
                    disabledTrackTypes.add(type);
                }
            }
        }

        public a_2 f(e_2 overrides) {
            this.overrides = overrides;
            return this;
        }

        public a_2 d(Set<Integer> disabledTrackTypes) {
            this.disabledTrackTypes = new HashSet<>(disabledTrackTypes);
            return this;
        }

        public f_2 a() {
            return new f_2(this);
        }
    }
}
