// Stand-in for the media player library's AdPlaybackState.
package com.google.android.exoplayer2.source.ads;

import android.os.Bundle;

import java.util.Arrays;

public final class AdPlaybackState implements com.google.android.exoplayer2.Bundleable {
    public static final AdPlaybackState NONE = new AdPlaybackState(0L, -9223372036854775807L, 0);
    public static final com.google.android.exoplayer2.Bundleable.Creator<AdPlaybackState> CREATOR = bundle -> new AdPlaybackState(
            bundle.getLong("2", 0L), bundle.getLong("3", -9223372036854775807L), bundle.getInt("4", 0));
    /**
     * Holds no ads id or ad groups; the library's state also carries those and compares them in
     * equals.
     */
    public final long contentResumeOffsetUs;
    public final long contentDurationUs;
    public final int removedAdGroupCount;

    public AdPlaybackState(long contentResumeOffsetUs, long contentDurationUs, int removedAdGroupCount) {
        this.contentResumeOffsetUs = contentResumeOffsetUs;
        this.contentDurationUs = contentDurationUs;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    private long[] fields() {
        return new long[] {contentResumeOffsetUs, contentDurationUs, removedAdGroupCount};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdPlaybackState && Arrays.equals(fields(), ((AdPlaybackState) o).fields());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields());
    }
}
