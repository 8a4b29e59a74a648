// Stand-in for the media player library's MediaCodecUtil and its decoder ScoreProvider.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    public interface ScoreProvider<T> {
        int getScore(T t);
    }
}
