package app.events;

/**
 * Posted on the event bus when the lists shown must be reloaded.
 */
public final class ListUpdateEvent {
}
