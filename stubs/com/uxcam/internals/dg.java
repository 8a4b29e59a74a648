// Stand-in for the session-recording SDK's session hook: keeps the last session handed to it.
package com.uxcam.internals;

public final class dg {
    public static volatile fl last;

    public static void b(fl session) {
        last = session;
    }
}
