/*
 * Configures and starts the scan activity. Set captureActivity and fill extras first, then
 * startScan; the result comes back to activity under REQUEST_CODE.
 */
package app.scan;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the barcode scan screen for a result (request code 0xc0de), with the extras given.
 */
public final class ScanIntentBuilder {
    public static final int REQUEST_CODE = 0x0000c0de;

    public final Activity activity;
    public Class<?> captureActivity;
    public final Map<String, Object> extras = new HashMap<>();

    public ScanIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public void startScan() {
        // captureActivity must be assigned before this call, because it names the activity the
        // Intent targets.
        Intent intent = new Intent(activity, captureActivity);
        intent.setAction("com.google.zxing.client.android.SCAN");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        for (Map.Entry<String, Object> extra : extras.entrySet()) {
            // Every extra value must be Serializable, or this cast throws ClassCastException.
            intent.putExtra(extra.getKey(), (Serializable) extra.getValue());
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
