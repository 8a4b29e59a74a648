/*
 * Reports whether an operation succeeded; same shape as BooleanCallback.
 */
package app.callbacks;

public interface ResultCallback {
    void onResult(boolean success);
}
