/*
 * Writes debug logs under a tag built from the category and a tag.
 */
package dispatch;

import android.util.Log;

import sdk.LogCategory;

public final class LogWriter {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void log(LogCategory category, String tag, String message) {
            // The tag is the category, a dot, and the tag, such as "NETWORK.upload".
            Log.d(category + "." + tag, message);
        }
    }
}
