/*
 * A screen whose only control is a Preview action, handled by a ClickHandler built on this
 * activity.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import app.dispatch.ClickHandler;

public class CommonPreviewWebViewActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_preview, new ClickHandler(this));
    }
}
