/*
 * Bundles four follow-up screen updates into one Runnable whose behaviour is fixed by the
 * constructor used. Each constructor records a kind and its target; run switches on that kind and
 * casts the target back to the type that constructor took. Every branch runs synchronously on the
 * calling thread.
 */
package androidx.appcompat.widget;

import android.view.View;

import app.checkout2.ScriptResultCallback;
import app.ui.ReviewResultHandler;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.fragment.CommonEditProfileFragment;

/**
 * Kind 0 hides the checkout progress after the pick-up script; 1 closes the screen after a sent
 * review; 2 refreshes the search filters once they are ready; 3 closes the profile editor after a
 * saved profile.
 */
public final class ScreenUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScreenUpdateRunnable(ScriptResultCallback callback) {
        this.kind = 0;
        this.target = callback;
    }

    public ScreenUpdateRunnable(ReviewResultHandler handler) {
        this.kind = 1;
        this.target = handler;
    }

    public ScreenUpdateRunnable(CommonSearchFilterActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public ScreenUpdateRunnable(CommonEditProfileFragment fragment) {
        this.kind = 3;
        this.target = fragment;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Walks from the callback through its owner and client to the fragment's host
            // activity. That activity must be a CommonCheckoutActivity, or the cast throws.
            case 0:
                ((CommonCheckoutActivity) ((ScriptResultCallback) this.target).owner.client.fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            case 1:
                ((ReviewResultHandler) this.target).activity.finish();
                return;
            case 2:
                ((CommonSearchFilterActivity) this.target).refresh();
                return;
            // Only the fragment constructor sets kind 3, which lands here. It wraps the fragment
            // in a DispatchRunnable and runs it at once rather than posting it.
            default:
                new androidx.constraintlayout.helper.widget.DispatchRunnable((CommonEditProfileFragment) this.target).run();
        }
    }
}
