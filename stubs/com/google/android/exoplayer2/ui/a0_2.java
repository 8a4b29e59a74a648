// Stand-in for the media player library's player view, whose overflow button toggles the extra controls.
package com.google.android.exoplayer2.ui;

import android.view.View;

public class a0_2 {
    public boolean overflowShown;

    public static void a(a0_2 view, View clicked) {
        view.overflowShown = !view.overflowShown;
    }
}
