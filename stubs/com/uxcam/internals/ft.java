// Stand-in for the session-recording SDK's event: plain.
package com.uxcam.internals;

public class ft {
}
