/*
 * with starts a Builder for a technique. Callers adjust the public duration and listeners fields,
 * then playOn builds an animator for the view and starts it.
 */
package anim;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a Technique on a view for duration ms, telling the listeners.
 */
public final class ViewAnimator {
    public static Builder with(Technique technique) {
        return new Builder(technique);
    }

    public static final class Builder {
        public final Technique technique;
        /**
         * In milliseconds; it is applied to the whole set, so both parts run together for this
         * long.
         */
        public long duration = 1000;
        public final List<Animator.AnimatorListener> listeners = new ArrayList<>();

        Builder(Technique technique) {
            this.technique = technique;
        }

        public void playOn(View view) {
            // Each call builds a fresh animator, so one builder can play on several views.
            // Listeners added after this call are not attached to it.
            Animator animator = technique.create(view);
            animator.setDuration(duration);
            for (Animator.AnimatorListener listener : listeners) {
                animator.addListener(listener);
            }
            animator.start();
        }
    }
}
