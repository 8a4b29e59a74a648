/*
 * Immutable event carrying one checkout step name, fixed at construction.
 */
package app.event;

/**
 * Posted on the event bus when a checkout step is done; step names it, e.g. "shipping".
 */
public final class CheckoutStepEvent {
    public final String step;

    public CheckoutStepEvent(String step) {
        this.step = step;
    }
}
