// Plain stand-in for the tracking SDK's upload: it sends the queued records nowhere and drops them.
package app.tracking;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class UploadTask implements Runnable {
    public static final UploadTask INSTANCE = new UploadTask();

    public final Queue<Object> queue = new ConcurrentLinkedQueue<>();

    @Override
    public void run() {
        queue.clear();
    }
}
