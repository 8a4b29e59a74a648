// Stand-in for one of the media player library's elementary-stream extractors in its ts package.
package com.google.android.exoplayer2.extractor.ts;

public final class c_2 implements com.google.android.exoplayer2.extractor.Extractor {
}
