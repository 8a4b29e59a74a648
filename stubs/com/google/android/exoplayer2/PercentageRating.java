// Stand-in for the media player library's PercentageRating.
package com.google.android.exoplayer2;

public final class PercentageRating implements Bundleable {
    public final float percent;

    public PercentageRating() {
        percent = -1.0F;
    }

    public PercentageRating(float percent) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(percent >= 0.0F && percent <= 100.0F);
        this.percent = percent;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PercentageRating && ((PercentageRating) o).percent == percent;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(percent);
    }
}
