/*
 * Animator listener tied to the showcase web screen; only the end callback is overridden, so other
 * animation events do nothing.
 */
package screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.matkit.base.activity.CommonShowcaseUrlActivity;

/**
 * Removes the web screen's navigation bar once it has slid out.
 */
public final class SlideOutListener extends AnimatorListenerAdapter {
    public final CommonShowcaseUrlActivity activity;

    public SlideOutListener(CommonShowcaseUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs after a cancel, since Android calls onAnimationEnd after onAnimationCancel;
        // GONE, unlike INVISIBLE, frees the bar's layout space.
        this.activity.navigationBar.setVisibility(View.GONE);
    }
}
