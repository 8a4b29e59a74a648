/*
 * Each constant builds its animator for a given view. ViewAnimator then sets the duration and
 * listeners and starts it.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * View animations by name.
 */
public enum Technique {
    /** Moves the view down by its height while it fades out. */
    SlideOutDown;

    Animator create(View view) {
        AnimatorSet set = new AnimatorSet();
        // The distance is read from getHeight when create runs, so a view not yet laid out (height
        // 0) only fades in place.
        set.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, view.getHeight()), ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        return set;
    }
}
