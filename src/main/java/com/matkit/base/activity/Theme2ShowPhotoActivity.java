/*
 * Shows a zoomable photo and keeps the "from" extra the screen was opened with, which may be null.
 * Touches pass through a GestureDetector whose listener runs a TaskRunnable on a double tap.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.matkit.R;
import com.matkit.base.view.TouchImageView;

import app.media.TaskRunnable;

public class Theme2ShowPhotoActivity extends MatkitBaseActivity {
    public TouchImageView photoView;
    public String openedFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        openedFrom = getIntent().getStringExtra("from");
        photoView = findViewById(R.id.photo_view);
        GestureDetector detector = new GestureDetector(this, new DoubleTapListener(this));
        // When the detector returns false, the event falls through to TouchImageView's own
        // onTouchEvent, as with any touch listener that does not consume.
        photoView.setOnTouchListener((view, event) -> detector.onTouchEvent(event));
    }

    public static class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        public final Theme2ShowPhotoActivity outer;

        public DoubleTapListener(Theme2ShowPhotoActivity outer) {
            this.outer = outer;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            new TaskRunnable(this).run();
            // Returning true consumes the double tap.
            return true;
        }
    }
}
