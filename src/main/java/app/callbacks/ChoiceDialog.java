/*
 * A one-method callback; implementations branch on the answer string they receive.
 */
package app.callbacks;

/**
 * Receives the answer chosen in a dialog, e.g. "YES".
 */
public interface ChoiceDialog {
    void onChoice(String choice);
}
