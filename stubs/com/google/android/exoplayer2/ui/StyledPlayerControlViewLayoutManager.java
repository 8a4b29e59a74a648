// Stand-in for the media player library's StyledPlayerControlViewLayoutManager, whose overflow button toggles the extra controls.
package com.google.android.exoplayer2.ui;

import android.view.View;

public class StyledPlayerControlViewLayoutManager {
    public boolean overflowShown;

    public static void onOverflowButtonClick(StyledPlayerControlViewLayoutManager view, View clicked) {
        // Toggles at once; the library animates the extra controls in or out.
        view.overflowShown = !view.overflowShown;
    }
}
