// Stand-in for the barcode scanner's capture manager: it holds the scanning activity and closes it.
package com.journeyapps.barcodescanner;

import android.app.Activity;

public final class CaptureManager {
    public final Activity activity;

    public CaptureManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Finishes at once, without pausing a camera first.
     */
    public void closeAndFinish() {
        activity.finish();
    }
}
