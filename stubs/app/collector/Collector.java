// Plain stand-in for the tracking SDK's collector.
package app.collector;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Collector {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static volatile boolean started;

    public static void start() {
        started = true;
    }
}
