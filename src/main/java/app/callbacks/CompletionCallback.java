/*
 * Signals that an operation finished, with no result or status.
 */
package app.callbacks;

public interface CompletionCallback {
    void onComplete();
}
