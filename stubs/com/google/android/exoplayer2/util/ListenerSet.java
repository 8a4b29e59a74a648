// Stand-in for the media player library's ListenerSet and its Event.
package com.google.android.exoplayer2.util;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {
    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Runnable> queued = new ArrayDeque<>();
    private boolean released;

    public interface Event {
        void invoke(Object listener);
    }

    public void add(Object listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    /**
     * eventId is ignored; the library records it per listener for its iteration-finished callback.
     */
    public void queueEvent(int eventId, Event event) {
        if (released) {
            return;
        }
        Object[] snapshot = listeners.toArray();
        queued.add(() -> {
            for (Object listener : snapshot) {
                event.invoke(listener);
            }
        });
    }

    public void flushEvents() {
        while (!queued.isEmpty()) {
            queued.poll().run();
        }
    }

    public void release() {
        listeners.clear();
        queued.clear();
        released = true;
    }
}
