// Stand-in for the media player library's ThumbRating.
package com.google.android.exoplayer2;

public final class a0_2 implements f_2 {
    public final boolean rated;
    public final boolean thumbsUp;

    public a0_2() {
        rated = false;
        thumbsUp = false;
    }

    public a0_2(boolean thumbsUp) {
        rated = true;
        this.thumbsUp = thumbsUp;
    }

    public static String a(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a0_2 && ((a0_2) o).rated == rated && ((a0_2) o).thumbsUp == thumbsUp;
    }

    @Override
    public int hashCode() {
        return (rated ? 2 : 0) + (thumbsUp ? 1 : 0);
    }
}
