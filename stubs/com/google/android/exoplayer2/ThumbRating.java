// Stand-in for the media player library's ThumbRating.
package com.google.android.exoplayer2;

public final class ThumbRating implements Bundleable {
    public final boolean rated;
    public final boolean thumbsUp;

    public ThumbRating() {
        rated = false;
        thumbsUp = false;
    }

    public ThumbRating(boolean thumbsUp) {
        rated = true;
        this.thumbsUp = thumbsUp;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThumbRating && ((ThumbRating) o).rated == rated && ((ThumbRating) o).thumbsUp == thumbsUp;
    }

    @Override
    public int hashCode() {
        return (rated ? 2 : 0) + (thumbsUp ? 1 : 0);
    }
}
