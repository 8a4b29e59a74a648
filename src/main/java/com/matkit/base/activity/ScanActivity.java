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

    public void handleScanClick() {
        scanning = !scanning;
    }

    public void resumeScanning() {
        scanning = true;
    }
}
