/*
 * Runnable posted on the sign-up screen whose int kind chooses between starting sign-in and
 * closing the screen.
 */
package screens;

import android.app.Activity;
import android.view.View;

import com.matkit.base.activity.CommonSignUpActivity;

/**
 * Kind 1 goes on from a successful sign-up to signing the new customer in; kind 0 ends the sign-in:
 * progress goes, the button comes back and the screen closes with RESULT_OK.
 */
public final class SignUpTask implements Runnable {
    public final CommonSignUpActivity activity;
    public final int kind;

    public SignUpTask(CommonSignUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1, not only 0, takes the closing branch.
        switch (this.kind) {
            case 1:
                // Returns at once, leaving progress and the button as they are while sign-in runs.
                this.activity.signIn();
                return;
            default:
                // Progress and button are reset before finishing, so nothing is left in the busy
                // state.
                this.activity.progressView.setVisibility(View.GONE);
                this.activity.signUpButton.setEnabled(true);
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
        }
    }
}
