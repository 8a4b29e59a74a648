/*
 * A click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.google.android.exoplayer2.ui;

import android.view.View;

import com.matkit.base.util.MatkitAlertDialogBuilder;

public final class DismissClickListener implements View.OnClickListener {
    public final MatkitAlertDialogBuilder dialog;

    public DismissClickListener(MatkitAlertDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
