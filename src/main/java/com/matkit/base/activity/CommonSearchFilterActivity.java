package com.matkit.base.activity;

import android.os.Bundle;

import app.dispatch.ClickHandler;

public class CommonSearchFilterActivity extends MatkitBaseActivity {
    public boolean filtersReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_scan, new ClickHandler(this));
    }

    public void refresh() {
        filtersReady = true;
    }
}
