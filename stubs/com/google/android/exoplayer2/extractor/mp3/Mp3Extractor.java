// Stand-in for the media player library's Mp3Extractor.
package com.google.android.exoplayer2.extractor.mp3;

public final class Mp3Extractor implements com.google.android.exoplayer2.extractor.Extractor {
    public final int flags;

    public Mp3Extractor(int flags) {
        this.flags = flags;
    }
}
