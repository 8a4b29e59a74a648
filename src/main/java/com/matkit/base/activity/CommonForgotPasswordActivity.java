/*
 * A screen with one Back action; every tap runs a new DispatchRunnable created for this activity.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import androidx.constraintlayout.helper.widget.DispatchRunnable;

public class CommonForgotPasswordActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_back, v -> new DispatchRunnable(this).run());
    }
}
