package com.matkit.base.activity;

import android.os.Bundle;

import app.media.TaskRunnable;

public class DetailTabDescriptionActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_back, v -> new TaskRunnable(this).run());
    }
}
