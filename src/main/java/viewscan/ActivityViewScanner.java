/*
 * Holds its activity weakly, so it never keeps a finished activity alive; readers must expect
 * get() to return null.
 */
package viewscan;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityViewScanner {
    public final WeakReference<Activity> activityReference;

    public ActivityViewScanner(Activity activity) {
        this.activityReference = new WeakReference<>(activity);
    }
}
