// Stand-in for the media player library's stream volume manager.
package com.google.android.exoplayer2;

import android.media.AudioManager;

public final class z_2 {
    public final AudioManager audioManager;
    public final int streamType;
    public int volume;
    public boolean muted;

    public z_2(AudioManager audioManager, int streamType) {
        this.audioManager = audioManager;
        this.streamType = streamType;
        d();
    }

    public void d() {
        volume = audioManager.getStreamVolume(streamType);
        muted = audioManager.isStreamMute(streamType);
    }
}
