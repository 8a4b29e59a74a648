// Stand-in for the media player library's TsExtractor.
package com.google.android.exoplayer2.extractor.ts;

public final class TsExtractor implements com.google.android.exoplayer2.extractor.Extractor {
    public final int mode;
    public final int payloadReaderFlags;
    public final int timestampSearchBytes;

    public TsExtractor(int mode, int payloadReaderFlags, int timestampSearchBytes) {
        this.mode = mode;
        this.payloadReaderFlags = payloadReaderFlags;
        this.timestampSearchBytes = timestampSearchBytes;
    }
}
