package screens;

import android.app.Activity;

import com.matkit.base.activity.CommonSignUpActivity;

/**
 * Kind 1 ends a successful sign-up: progress goes, the button comes back and the screen closes
 * with RESULT_OK.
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
        switch (this.kind) {
            default:
                this.activity.progressView.setVisibility(8);
                this.activity.signUpButton.setEnabled(true);
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
        }
    }
}
