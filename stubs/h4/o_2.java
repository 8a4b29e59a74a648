// Stand-in for the media player library's TrackGroup.
package h4;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

public final class o_2 implements com.google.android.exoplayer2.f_2 {
    public static final com.google.android.exoplayer2.f_2.a_2<o_2> j = bundle -> {
        ArrayList<Bundle> formats = bundle.getParcelableArrayList("0");
        String[] mimes = new String[formats == null ? 0 : formats.size()];
        for (int i = 0; i < mimes.length; i++) {
            mimes[i] = formats.get(i).getString("a");
        }
        return new o_2(mimes);
    };
    public final int a;
    public final String[] sampleMimeTypes;

    public o_2(String... sampleMimeTypes) {
        this.a = sampleMimeTypes.length;
        this.sampleMimeTypes = sampleMimeTypes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof o_2 && Arrays.equals(((o_2) o).sampleMimeTypes, sampleMimeTypes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(sampleMimeTypes);
    }
}
