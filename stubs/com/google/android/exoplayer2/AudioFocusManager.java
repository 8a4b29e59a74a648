// Stand-in for the media player library's AudioFocusManager.
package com.google.android.exoplayer2;

import android.media.AudioManager;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioAttributes;

public class AudioFocusManager {
    public AudioAttributes audioAttributes;
    public int focusState;
    public float volumeMultiplier = 1.0F;
    public int lastCommand;

    public void setAudioFocusState(int state) {
        focusState = state;
        volumeMultiplier = state == 3 ? 0.2F : 1.0F;
    }

    /**
     * Only records the command, while the library's manager passes it on to its player control.
     */
    public void executePlayerCommand(int command) {
        lastCommand = command;
    }

    public void abandonAudioFocusIfHeld() {
        setAudioFocusState(0);
    }

    public static final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public final AudioFocusManager audioFocusManager;
        private final Handler handler;

        public AudioFocusListener(AudioFocusManager manager, Handler handler) {
            this.audioFocusManager = manager;
            this.handler = handler;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            handler.post(new app.runtime.TaskRunnable(this, focusChange));
        }
    }
}
