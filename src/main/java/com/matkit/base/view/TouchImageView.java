/*
 * An ImageView whose zoom is a single scale factor applied to both axes.
 */
package com.matkit.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that can be zoomed; 1 is unzoomed. */
public class TouchImageView extends ImageView {
    public interface Listener {
    }

    /**
     * Starts at 1, and getCurrentZoom returns the last value passed to setZoom.
     */
    private float zoom = 1.0f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        // Both axes get the same factor, so 2 doubles the width and height around the view's
        // pivot.
        setScaleX(zoom);
        setScaleY(zoom);
    }
}
