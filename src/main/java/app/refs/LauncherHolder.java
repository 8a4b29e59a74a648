/*
 * Mutable box for one launcher reference, null once cleared.
 */
package app.refs;

/**
 * Holds a launcher until it is unregistered; null afterwards.
 */
public final class LauncherHolder {
    public Object value;
}
