// Stand-in for the session-recording SDK's session starter: plain, nothing is recorded.
package com.uxcam.internals;

public class fl {
}
