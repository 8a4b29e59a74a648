/*
 * Process-wide concurrent set of objects that have thrown: handleThrowable adds and logs,
 * isObjectCrashing lets callers skip their work, and reset clears every entry.
 */
package app.crash;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers the objects whose code has thrown, so that their work is skipped afterwards.
 */
public final class CrashShield {
    /**
     * Backed by ConcurrentHashMap, so null objects are rejected and repeated adds keep a single
     * entry.
     */
    private static final Set<Object> crashing = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static boolean isObjectCrashing(Object o) {
        return crashing.contains(o);
    }

    public static void handleThrowable(Throwable t, Object o) {
        crashing.add(o);
        Log.w("CrashShield", "Disabled " + o + " after a crash", t);
    }

    public static void reset() {
        crashing.clear();
    }
}
