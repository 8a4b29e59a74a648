// Stand-in for androidx.core's ActivityCompat (AAR only): permission helpers delegating to Activity.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No check for empty permission names, which the library rejects.
        activity.requestPermissions(permissions, requestCode);
    }
}
