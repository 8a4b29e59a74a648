// Stand-in for the media player library's FragmentedMp4Extractor.
package com.google.android.exoplayer2.extractor.mp4;

public final class FragmentedMp4Extractor implements com.google.android.exoplayer2.extractor.Extractor {
    public final int flags;

    public FragmentedMp4Extractor(int flags) {
        this.flags = flags;
    }
}
