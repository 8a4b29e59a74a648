// Stand-in for the session-recording SDK's screenshot callback.
package com.uxcam.internals;

import android.graphics.Bitmap;

public interface ej {
    void a(Bitmap bitmap);
}
