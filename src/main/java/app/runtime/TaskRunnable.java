/*
 * Runs one of four deferred jobs. Each constructor fixes the type tag (0 to 3), a target object
 * and an int argument, and run() casts the target back according to the tag. Type 0 applies an
 * Android audio focus change to the player, and type 1 ends a message screen's loading state after
 * a request status. Type 2 reports a new position to a collection presenter, and type 3 moves a
 * product page's view pager.
 */
package app.runtime;

import android.util.Log;
import android.view.View;

import app.callbacks.AlertDialogHelper;
import app.shopify.callback.CollectionPresenter;

import com.google.android.exoplayer2.audio.AudioAttributes;

import com.google.android.exoplayer2.AudioFocusManager;
import com.matkit.base.activity.chat.MessageScreenActivity;
import com.matkit.base.util.AppUtils;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import listeners.DialogClickActions;

import app.res.R;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int arg;

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                AudioFocusManager.AudioFocusListener listener = (AudioFocusManager.AudioFocusListener) this.target;
                int focusChange = this.arg;
                AudioFocusManager manager = listener.audioFocusManager;
                // Android focus codes: -3 is transient loss with ducking allowed, -2 transient
                // loss, -1 permanent loss and 1 gain; any other value is only logged.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            Log.w("AudioFocusManager", new StringBuilder(38)
                                    .append("Unknown focus change type: ").append(focusChange).toString());
                        } else {
                            // Gain records state 1 and resumes the player with command 1.
                            manager.setAudioFocusState(1);
                            manager.executePlayerCommand(1);
                        }
                    } else {
                        // Permanent loss stops the player with command -1 and then releases focus.
                        manager.executePlayerCommand(-1);
                        manager.abandonAudioFocusIfHeld();
                    }
                } else {
                    // For -3 the player keeps running and the state becomes 3, unless the
                    // attributes have content type 1; then -3 is handled like -2, with command 0
                    // and state 2.
                    if (focusChange != -2) {
                        AudioAttributes attributes = manager.audioAttributes;
                        if (attributes == null || attributes.contentType != 1) {
                            manager.setAudioFocusState(3);
                            return;
                        }
                    }
                    manager.executePlayerCommand(0);
                    manager.setAudioFocusState(2);
                }
                return;
            }
            case 1: {
                MessageScreenActivity activity = (MessageScreenActivity) this.target;
                int statusCode = this.arg;
                // The loading view is hidden whatever the status.
                activity.loadingView.setVisibility(View.GONE);
                // Status 404 goes to the not-found handler. Any other status re-enables the action
                // button and shows a warning dialog with a try-again button, whose clicks are
                // handled by DialogClickActions with code 1.
                if (statusCode == 404) {
                    AppUtils.onNotFound(activity);
                } else {
                    activity.actionButton.setEnabled(true);
                    new AlertDialogHelper(activity).show(activity.getString(R.string.alert_title_warning)
                            .toUpperCase(), activity.getString(R.string.ann_error_has_occured), activity
                            .getString(R.string.application_alert_button_title_try_again)
                            .toUpperCase(), new DialogClickActions(activity, 1), true);
                }
                return;
            }
            case 2: {
                ((CollectionPresenter) this.target).onPositionChanged(this.arg);
                return;
            }
            // Only the product page constructor sets type 3, so this branch casts to that activity
            // and moves its pager to the stored position.
            default: {
                ((Theme5ProductDetailActivity) this.target).viewPager.setCurrentItem(this.arg);
                return;
            }
        }
    }

    public TaskRunnable(AudioFocusManager.AudioFocusListener listener, int focusChange) {
        this.type = 0;
        this.target = listener;
        this.arg = focusChange;
    }

    public TaskRunnable(MessageScreenActivity activity, int statusCode) {
        this.type = 1;
        this.target = activity;
        this.arg = statusCode;
    }

    public TaskRunnable(CollectionPresenter presenter, int position) {
        this.type = 2;
        this.target = presenter;
        this.arg = position;
    }

    public TaskRunnable(Theme5ProductDetailActivity activity, int position) {
        this.type = 3;
        this.target = activity;
        this.arg = position;
    }
}
