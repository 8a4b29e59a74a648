// Stand-in for the media player library's PercentageRating.
package com.google.android.exoplayer2;

public final class t_2 implements f_2 {
    public static final int i = 1;
    public final float percent;

    public t_2() {
        percent = -1.0F;
    }

    public t_2(float percent) {
        com.google.android.exoplayer2.util.a_2.a(percent >= 0.0F && percent <= 100.0F);
        this.percent = percent;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof t_2 && ((t_2) o).percent == percent;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(percent);
    }
}
