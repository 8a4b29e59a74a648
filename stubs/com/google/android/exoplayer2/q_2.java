// Stand-in for the media player library's MediaMetadata creator.
package com.google.android.exoplayer2;

import android.os.Bundle;

public class q_2 implements f_2.a_2<MediaMetadata> {
    @Override
    public MediaMetadata d(Bundle bundle) {
        return new MediaMetadata(bundle.getCharSequence("0"), bundle.getCharSequence("1"), bundle.getCharSequence("2"));
    }
}
