/*
 * A screen that shows only a Back action, handled by a ClickHandler bound to this activity.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import app.dispatch.ClickHandler;

public class CaptureActivityPortrait extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_back, new ClickHandler(this));
    }
}
