// Stand-in for the session-recording SDK's event queue: keeps the last event handed to it.
package com.uxcam.internals;

public class fs {
    public volatile ft last;

    public static void a(fs queue, ft event) {
        queue.last = event;
    }
}
