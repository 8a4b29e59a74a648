// Stand-in for the media player library's TrackGroup.
package com.google.android.exoplayer2.source;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

public final class TrackGroup implements com.google.android.exoplayer2.Bundleable {
    public static final com.google.android.exoplayer2.Bundleable.Creator<TrackGroup> CREATOR = bundle -> {
        ArrayList<Bundle> formats = bundle.getParcelableArrayList("0");
        String[] mimes = new String[formats == null ? 0 : formats.size()];
        for (int i = 0; i < mimes.length; i++) {
            mimes[i] = formats.get(i).getString("a");
        }
        return new TrackGroup(mimes);
    };
    public final int length;
    public final String[] sampleMimeTypes;

    /**
     * Accepts zero mime types, while the library's TrackGroup requires at least one format and
     * stores formats rather than mime strings.
     */
    public TrackGroup(String... sampleMimeTypes) {
        this.length = sampleMimeTypes.length;
        this.sampleMimeTypes = sampleMimeTypes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackGroup && Arrays.equals(((TrackGroup) o).sampleMimeTypes, sampleMimeTypes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(sampleMimeTypes);
    }
}
