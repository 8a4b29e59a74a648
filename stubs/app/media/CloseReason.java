// Plain stand-in for the tracking SDK's record of why a session closed.
package app.media;

public final class CloseReason {
}
