// Plain stand-in for the tracking SDK's tracker; the class only keys its crash protection.
package app.tracking;

public final class Tracker {
}
