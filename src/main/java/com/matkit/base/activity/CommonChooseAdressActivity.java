package com.matkit.base.activity;

import android.os.Bundle;

public class CommonChooseAdressActivity extends MatkitBaseActivity {
    public String openedFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openedFrom = getIntent().getStringExtra("from");
    }
}
