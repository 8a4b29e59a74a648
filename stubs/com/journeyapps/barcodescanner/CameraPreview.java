// Stand-in for the barcode scanner's camera preview: a plain frame; no camera is opened.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {
    public boolean active;
    public int rotation = -1;

    public CameraPreview(Context context) {
        super(context);
    }

    public void pause() {
        active = false;
    }

    public void resume() {
        active = true;
        rotation = currentRotation();
    }

    private int currentRotation() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return manager == null ? Surface.ROTATION_0 : manager.getDefaultDisplay().getRotation();
    }

    /** Restarts an active preview when the display has turned. */
    public static void rotationChanged(CameraPreview preview) {
        if (preview.active && preview.currentRotation() != preview.rotation) {
            preview.pause();
            preview.resume();
        }
    }

    /**
     * Only holds the preview and listens for no orientation events, so a restart happens only
     * through a call to rotationChanged.
     */
    public static final class RotationListener {
        public final CameraPreview preview;

        public RotationListener(CameraPreview preview) {
            this.preview = preview;
        }
    }
}
