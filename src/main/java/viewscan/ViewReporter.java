/*
 * Process-wide map, reached through a static Companion, from views to activity names.
 */
package viewscan;

import android.view.View;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the views found by a scan, each with the name of its activity.
 */
public final class ViewReporter {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Weak keys let a view's entry vanish once the view is collected; the synchronized wrapper
         * serialises calls from different threads.
         */
        public final Map<View, String> reported = Collections.synchronizedMap(new WeakHashMap<>());

        public void report(View view, View root, String activityName) {
            // Reporting the same view again keeps one entry, holding the latest activity name.
            reported.put(view, activityName);
        }
    }
}
