/*
 * Static helpers: an emulator check from build properties and a null-tolerant lookup of an
 * activity's root view.
 */
package utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

public final class EventUtils {
    public static boolean isEmulator() {
        // Any one match counts: the fingerprint prefixes, the model substrings, the manufacturer,
        // brand and device together, or the exact product name; otherwise false.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    public static View getRootView(Activity activity) {
        // Each step tolerates null, so a null activity, window or decor view yields null instead
        // of throwing.
        Window window = activity == null ? null : activity.getWindow();
        View decor = window == null ? null : window.getDecorView();
        return decor == null ? null : decor.getRootView();
    }
}
