// Stand-in for the media player library's MediaPeriod and its loading callback.
package com.google.android.exoplayer2.source;

public interface MediaPeriod {
    interface Callback {
        void onContinueLoadingRequested(MediaPeriod source);
    }
}
