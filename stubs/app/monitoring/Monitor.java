// Plain stand-in for the tracking SDK's monitor.
package app.monitoring;

public final class Monitor {
    public static final Monitor INSTANCE = new Monitor();
    public static volatile boolean enabled;
    public volatile boolean started;

    public void start() {
        started = true;
    }
}
