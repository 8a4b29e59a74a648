// Stand-in for the object database's shared store: every table and stored object of the process, its version and write lock.
package io.realm.internal;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class OsSharedRealm {
    private static final Map<String, Table> tables = new HashMap<>();
    private static Map<Class<?>, LinkedHashMap<Object, Object>> objects = new HashMap<>();
    private static final ReentrantLock writeLock = new ReentrantLock();
    private static Map<Table, Object[]> tableSnapshots;
    private static Map<Class<?>, LinkedHashMap<Object, Object>> objectSnapshot;
    private static volatile long version;

    public static synchronized Table getTable(OsObjectSchemaInfo info) {
        return tables.computeIfAbsent(info.getClassName(), name -> new Table(info));
    }

    /** Stored objects of the classes that have no proxy, by primary key. */
    public static synchronized LinkedHashMap<Object, Object> objects(Class<?> clazz) {
        return objects.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    public VersionID getVersionID() {
        return new VersionID(version, 0);
    }

    /**
     * Always false in this stub, unlike Realm, where a frozen Realm reports true.
     */
    public boolean isFrozen() {
        return false;
    }

    public static void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (OsSharedRealm.class) {
            tableSnapshots = new HashMap<>();
            for (Table table : tables.values()) {
                tableSnapshots.put(table, table.snapshot());
            }
            objectSnapshot = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> entry : objects.entrySet()) {
                objectSnapshot.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
            }
        }
    }

    public static void commitTransaction() {
        checkWrite();
        version++;
        endTransaction();
    }

    public static void cancelTransaction() {
        checkWrite();
        synchronized (OsSharedRealm.class) {
            for (Table table : tables.values()) {
                Object[] snapshot = tableSnapshots.get(table);
                if (snapshot == null) {
                    table.clear();
                } else {
                    table.restore(snapshot);
                }
            }
            objects = objectSnapshot;
        }
        endTransaction();
    }

    private static void endTransaction() {
        tableSnapshots = null;
        objectSnapshot = null;
        writeLock.unlock();
    }

    public static boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    static void checkWrite() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Empties every table and the object store; the schema stays. */
    public static synchronized void reset() {
        for (Table table : tables.values()) {
            table.clear();
        }
        objects.clear();
        version++;
    }

    public static final class VersionID {
        public final long version;
        public final long index;

        VersionID(long version, long index) {
            this.version = version;
            this.index = index;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof VersionID && ((VersionID) o).version == version && ((VersionID) o).index == index;
        }

        @Override
        public int hashCode() {
            return (int) (version ^ (version >>> 32)) * 31 + (int) index;
        }
    }
}
