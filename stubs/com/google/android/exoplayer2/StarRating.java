// Stand-in for the media player library's StarRating.
package com.google.android.exoplayer2;

public final class StarRating implements Bundleable {
    public final int maxStars;
    public final float starRating;

    public StarRating(int maxStars) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(maxStars > 0);
        this.maxStars = maxStars;
        this.starRating = -1.0F;
    }

    public StarRating(int maxStars, float starRating) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(maxStars > 0 && starRating >= 0.0F && starRating <= maxStars);
        this.maxStars = maxStars;
        this.starRating = starRating;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StarRating && ((StarRating) o).maxStars == maxStars && ((StarRating) o).starRating == starRating;
    }

    @Override
    public int hashCode() {
        return 31 * maxStars + Float.hashCode(starRating);
    }
}
