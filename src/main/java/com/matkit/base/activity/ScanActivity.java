/*
 * Shows a single scan button whose clicks go to a ClickHandler, and keeps the scanning flag.
 * handleScanClick toggles the flag and resumeScanning forces it on. Every onResume runs a
 * DispatchRunnable for this activity synchronously.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import app.dispatch.ClickHandler;

public class ScanActivity extends MatkitBaseActivity {
    public boolean scanning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_scan, new ClickHandler(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new androidx.constraintlayout.helper.widget.DispatchRunnable(this).run();
    }

    public void handleScanClick() {
        scanning = !scanning;
    }

    public void resumeScanning() {
        scanning = true;
    }
}
