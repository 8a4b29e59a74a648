// Stand-in for the media player library's FlagSet.
package com.google.android.exoplayer2.util;

import android.util.SparseBooleanArray;

import java.util.Arrays;

public final class FlagSet {
    private final int[] flags;

    public FlagSet(SparseBooleanArray array, Object unused) {
        int[] set = new int[array.size()];
        int count = 0;
        for (int i = 0; i < array.size(); i++) {
            if (array.valueAt(i)) {
                set[count++] = array.keyAt(i);
            }
        }
        flags = Arrays.copyOf(set, count);
    }

    public boolean contains(int flag) {
        return Arrays.binarySearch(flags, flag) >= 0;
    }

    public int size() {
        return flags.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FlagSet && Arrays.equals(((FlagSet) o).flags, flags);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(flags);
    }
}
