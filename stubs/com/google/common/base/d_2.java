// Stand-in for Guava's MoreObjects as the media player library bundles it.
package com.google.common.base;

public final class d_2 {
    public static <T> T a(T first, T second) {
        if (first != null) {
            return first;
        }
        if (second == null) {
            throw new NullPointerException("Both parameters are null");
        }
        return second;
    }
}
