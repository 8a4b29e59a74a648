// Plain stand-in for the tracking SDK's upload; there is no tracking server, so it sends nothing.
package app.tracking;

public final class UploadTask implements Runnable {
    public static final UploadTask INSTANCE = new UploadTask();

    @Override
    public void run() {
    }
}
