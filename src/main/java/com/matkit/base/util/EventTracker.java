/*
 * Keeps one shared, synchronized list of event strings in the order they were added.
 */
package com.matkit.base.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records the app's analytics events in order. */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackCheckout(String checkoutId, int itemCount, String total, String currency) {
        // Fields are joined with colons, so checkout c1 with two items gives
        // "checkout:c1:2:9.99:USD".
        events.add("checkout:" + checkoutId + ":" + itemCount + ":" + total + ":" + currency);
    }

    public void trackCacheFallback(String request) {
        events.add("cacheFallback:" + request);
    }
}
