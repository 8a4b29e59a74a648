// Stand-in for the media player library's AudioFocusManager.
package com.google.android.exoplayer2;

import android.media.AudioManager;
import android.os.Handler;

import audio.AudioSettings;

public class AudioFocusManager {
    public AudioSettings d;
    public int focusState;
    public float volumeMultiplier = 1.0F;
    public int lastCommand;

    public void d(int state) {
        focusState = state;
        volumeMultiplier = state == 3 ? 0.2F : 1.0F;
    }

    public void b(int command) {
        lastCommand = command;
    }

    public void a() {
        d(0);
    }

    public static final class a_2 implements AudioManager.OnAudioFocusChangeListener {
        public final AudioFocusManager this$0;
        private final Handler handler;

        public a_2(AudioFocusManager manager, Handler handler) {
            this.this$0 = manager;
            this.handler = handler;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            handler.post(new app.runtime.TaskRunnable(this, focusChange));
        }
    }
}
