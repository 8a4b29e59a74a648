// Stand-in for the media player library's StyledPlayerControlView with its settings adapter and list.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.Player;

public class StyledPlayerControlView extends FrameLayout {
    public Player player;
    public SettingsAdapter settingsAdapter;
    public PopupWindow settingsWindow;
    public boolean fullScreen;

    public StyledPlayerControlView(Context context) {
        super(context);
        settingsAdapter = new SettingsAdapter(new String[2]);
        settingsWindow = new PopupWindow(context);
    }

    public static void onFullScreenButtonClicked(StyledPlayerControlView view, View clicked) {
        // Always toggles; the library returns with no change when no full-screen listener is set,
        // and otherwise also updates the button icon and notifies that listener.
        view.fullScreen = !view.fullScreen;
    }

    public static final class AudioTrackSelectionAdapter {
        public final StyledPlayerControlView controlView;

        public AudioTrackSelectionAdapter(StyledPlayerControlView view) {
            this.controlView = view;
        }
    }

    public static final class SettingsAdapter {
        public final String[] subTexts;

        public SettingsAdapter(String[] b) {
            this.subTexts = b;
        }
    }
}
