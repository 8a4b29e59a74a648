// Stand-in for the media player library's DefaultTimeBar.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

public class DefaultTimeBar extends View {
    public boolean scrubbing;
    public boolean scrubCanceled;

    public DefaultTimeBar(Context context) {
        super(context);
    }

    public void stopScrubbing(boolean canceled) {
        // Only sets the flags; the library also notifies its scrub listeners.
        scrubbing = false;
        scrubCanceled = canceled;
    }
}
