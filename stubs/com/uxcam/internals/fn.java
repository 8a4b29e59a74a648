// Stand-in for the session-recording SDK's screen tracker: keeps the last screen name.
package com.uxcam.internals;

public class fn {
    public volatile String screen;

    public static void d(fn tracker, String name) {
        tracker.screen = name;
    }
}
