// Stand-in for the media player library's player implementation.
package com.google.android.exoplayer2;

public class i_2 implements Player {
    public Player.b_2 C = Player.b_2.h;
    private com.google.android.exoplayer2.trackselection.f_2 parameters = com.google.android.exoplayer2.trackselection.f_2.E;

    @Override
    public com.google.android.exoplayer2.trackselection.f_2 L() {
        return parameters;
    }

    @Override
    public void y(com.google.android.exoplayer2.trackselection.f_2 parameters) {
        this.parameters = parameters;
    }
}
