/*
 * A filename filter that keeps every file except those whose names start with "buffer".
 */
package dispatch;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Leaves out the buffer files that are still being written.
 */
public final class CacheFileFilter implements FilenameFilter {
    public static final CacheFileFilter INSTANCE = new CacheFileFilter();

    @Override
    public boolean accept(File dir, String name) {
        // The match is case-sensitive and checks only the start, so "buffer1" is dropped and
        // "events_buffer" is kept.
        return !name.startsWith("buffer");
    }
}
