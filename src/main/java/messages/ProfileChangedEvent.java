package messages;

/**
 * Posted on the event bus after the signed-in customer changed, e.g. after a logout.
 */
public final class ProfileChangedEvent {
}
