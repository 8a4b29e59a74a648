// Stand-in for the session-recording SDK's log session: keeps the last message.
package com.uxcam.internals;

public class gu {
    public volatile String last;

    public interface ab {
        void a(String message);
    }

    public static void b(gu session, String message) {
        session.last = message;
    }
}
