// Stand-in for the media player library's stream volume manager.
package com.google.android.exoplayer2;

import android.media.AudioManager;

public final class StreamVolumeManager {
    public final AudioManager audioManager;
    public final int streamType;
    public int volume;
    public boolean muted;

    public StreamVolumeManager(AudioManager audioManager, int streamType) {
        this.audioManager = audioManager;
        this.streamType = streamType;
        updateVolumeAndNotifyIfChanged();
    }

    /**
     * Reads volume and mute state but notifies no listener, unlike the library's manager.
     */
    public void updateVolumeAndNotifyIfChanged() {
        volume = audioManager.getStreamVolume(streamType);
        muted = audioManager.isStreamMute(streamType);
    }
}
