// Plain stand-in for the tracking SDK's close reporter: it keeps the last reason polled.
package app.media;

public final class CloseReporter {
    public static volatile CloseReason last;

    public static void poll(CloseReason reason) {
        last = reason;
    }
}
