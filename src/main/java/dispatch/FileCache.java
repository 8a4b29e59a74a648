/*
 * Holds a cache directory, created on construction if absent, along with its limits, a lock and
 * its condition, and a trimPending flag. ModifiedFile orders files oldest first for trimming.
 */
package dispatch;

import java.io.File;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A directory of cached files, trimmed oldest first to its limits.
 */
public final class FileCache {
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * The condition belongs to lock, so it may only be awaited or signalled while lock is held.
     */
    public final Condition condition = lock.newCondition();
    public boolean trimPending;
    public final File directory;
    public final Limits limits;

    public FileCache(File directory, Limits limits) {
        this.directory = directory;
        this.limits = limits;
        directory.mkdirs();
    }

    public static final class Limits {
    }

    /** Orders files oldest first. */
    public static final class ModifiedFile implements Comparable<ModifiedFile> {
        public final File file;
        public final long modifiedTime;

        public ModifiedFile(File file) {
            this.file = file;
            // The time is read once, so the order stays fixed while files change.
            // File.lastModified gives 0 for a missing file, which sorts it first.
            this.modifiedTime = file.lastModified();
        }

        @Override
        public int compareTo(ModifiedFile other) {
            int byTime = Long.compare(modifiedTime, other.modifiedTime);
            // Equal times fall back to path order, so two distinct files never compare as equal.
            return byTime != 0 ? byTime : file.compareTo(other.file);
        }
    }
}
