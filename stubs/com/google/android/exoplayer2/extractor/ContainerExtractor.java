// Stand-in for one of the media player library's container extractors.
package com.google.android.exoplayer2.extractor;

public final class ContainerExtractor implements com.google.android.exoplayer2.extractor.Extractor {
}
