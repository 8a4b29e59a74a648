/*
 * runCritical hands back exactly what the section's execute returns.
 */
package app.sync;

/**
 * Runs a section exclusively, inside one database transaction.
 */
public interface SyncGuard {
    interface CriticalSection<T> {
        T execute();
    }

    <T> T runCritical(CriticalSection<T> section);
}
