/*
 * Runnable posted when an address save ends on the chooser screen, picking its branch from an int
 * kind.
 */
package screens;

import android.app.Activity;

import com.matkit.base.activity.CommonChooseAdressActivity;

import app.callbacks.AlertDialogHelper;

/**
 * The end of an address save: kind 1 closes the chooser with RESULT_OK and the address; kind 0 keeps it
 * open and shows the generic error.
 */
public final class AddressSaveTask implements Runnable {
    public final CommonChooseAdressActivity activity;
    public final int kind;

    public AddressSaveTask(CommonChooseAdressActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                new AlertDialogHelper(this.activity).showError(null);
                return;
            // Every kind other than 0 lands here, not only 1.
            default:
                // The address is read from the activity's selectedAddress when the task runs, not
                // when it was built, and travels in the result intent under key "address".
                this.activity.setResult(Activity.RESULT_OK, new android.content.Intent().putExtra("address", this.activity.selectedAddress));
                this.activity.finish();
        }
    }
}
