// Stand-in for the media player library's PlayerControlView.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    public int progressUpdates;

    public PlayerControlView(Context context) {
        super(context);
    }

    public void m() {
        progressUpdates++;
    }

    public void c() {
        setVisibility(GONE);
    }
}
