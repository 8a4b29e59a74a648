/*
 * Declares Callback, which receives a boolean enabled state when notified.
 */
package app.dispatch;

public final class FeatureGate {
    public interface Callback {
        void onEnabledChanged(boolean enabled);
    }
}
