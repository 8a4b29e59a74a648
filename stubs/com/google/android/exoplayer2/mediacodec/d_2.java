// Stand-in for the media player library's MediaCodecInfo.
package com.google.android.exoplayer2.mediacodec;

public final class d_2 {
    public final String a;

    public d_2(String name) {
        this.a = name;
    }
}
