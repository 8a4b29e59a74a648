// Stand-in for the social SDK's device sign-in dialog: onCancel() cancels the sign-in and closes the dialog.
package com.facebook.login;

import android.app.Dialog;
import android.content.Context;

public class DeviceAuthDialog extends Dialog {
    public boolean cancelled;

    public DeviceAuthDialog(Context context) {
        super(context);
    }

    public void onCancel() {
        cancelled = true;
        dismiss();
    }
}
