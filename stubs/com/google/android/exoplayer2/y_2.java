// Stand-in for the media player library's StarRating.
package com.google.android.exoplayer2;

public final class y_2 implements f_2 {
    public final int maxStars;
    public final float starRating;

    public y_2(int maxStars) {
        com.google.android.exoplayer2.util.a_2.a(maxStars > 0);
        this.maxStars = maxStars;
        this.starRating = -1.0F;
    }

    public y_2(int maxStars, float starRating) {
        com.google.android.exoplayer2.util.a_2.a(maxStars > 0 && starRating >= 0.0F && starRating <= maxStars);
        this.maxStars = maxStars;
        this.starRating = starRating;
    }

    public static String a(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof y_2 && ((y_2) o).maxStars == maxStars && ((y_2) o).starRating == starRating;
    }

    @Override
    public int hashCode() {
        return 31 * maxStars + Float.hashCode(starRating);
    }
}
