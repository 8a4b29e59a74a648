/*
 * A Runnable that clicks the activity's action button whatever value kind holds, because the
 * switch has only a default branch.
 */
package listeners;

import com.matkit.base.activity.chat.MessageScreenActivity;

/**
 * Dialog button actions of the message screen; kind 1 retries by pressing its action button again.
 */
public final class DialogClickActions implements Runnable {
    /**
     * Kept so that run can reach actionButton when the runnable fires later.
     */
    public final MessageScreenActivity activity;
    public final int kind;

    public DialogClickActions(MessageScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                this.activity.actionButton.performClick();
        }
    }
}
