/*
 * Shows a failed request's error messages in an error dialog for either the profile-edit fragment
 * or the sign-up screen. Sign-up first hides its progress view and enables its button again.
 */
package dialogs;

import android.app.Activity;
import android.view.View;

import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.fragment.CommonEditProfileFragment;

import app.callbacks.AlertDialogHelper;

/**
 * Shows a failed request's first message, or the generic error; for sign-up the form is usable
 * again first.
 */
public final class ErrorMessageTask implements Runnable {
    /**
     * Holds either a CommonSignUpActivity or a CommonEditProfileFragment, set by the matching
     * constructor.
     */
    public final Object target;
    public final Object[] messages;

    public ErrorMessageTask(CommonEditProfileFragment fragment, Object[] messages) {
        this.target = fragment;
        this.messages = messages;
    }

    public ErrorMessageTask(CommonSignUpActivity activity, Object[] messages) {
        this.target = activity;
        this.messages = messages;
    }

    @Override
    public void run() {
        Activity activity;
        if (target instanceof CommonSignUpActivity) {
            CommonSignUpActivity signUp = (CommonSignUpActivity) target;
            // The form is usable again before the dialog shows, so the user can retry after
            // closing it.
            signUp.progressView.setVisibility(View.GONE);
            signUp.signUpButton.setEnabled(true);
            activity = signUp;
        } else {
            // Fragment.getActivity returns null once the fragment is detached.
            activity = ((CommonEditProfileFragment) target).getActivity();
        }
        // The messages array is passed as received.
        new AlertDialogHelper(activity).showError(messages);
    }
}
