// Stand-in for the media player library's Extractor interface.
package com.google.android.exoplayer2.extractor;

/**
 * Declares no methods, unlike the library's sniff, init, read, seek and release.
 */
public interface Extractor {
}
