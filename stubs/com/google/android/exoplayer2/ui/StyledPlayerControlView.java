// Stand-in for the media player library's StyledPlayerControlView with its settings adapter and list.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.Player;

public class StyledPlayerControlView extends FrameLayout {
    public Player U;
    public h_2 q0;
    public PopupWindow s0;
    public boolean fullScreen;

    public StyledPlayerControlView(Context context) {
        super(context);
        q0 = new h_2(new String[2]);
        s0 = new PopupWindow(context);
    }

    public static void a(StyledPlayerControlView view, View clicked) {
        view.fullScreen = !view.fullScreen;
    }

    public static final class b_2 {
        public final StyledPlayerControlView this$0$;

        public b_2(StyledPlayerControlView view) {
            this.this$0$ = view;
        }
    }

    public static final class h_2 {
        public final String[] b;

        public h_2(String[] b) {
            this.b = b;
        }
    }
}
