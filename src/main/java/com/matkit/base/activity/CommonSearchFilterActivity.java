package com.matkit.base.activity;

import android.os.Bundle;

import java.util.ArrayList;

import app.dispatch.ClickHandler;
import app.dispatch2.CallbackAdapter;
import app.shopify.callback.CollectionPresenter;

public class CommonSearchFilterActivity extends MatkitBaseActivity {
    public boolean filtersReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_scan, new ClickHandler(this));
        CollectionPresenter.loadCollections(this, null, new CallbackAdapter(this), new ArrayList());
    }

    public void refresh() {
        filtersReady = true;
    }
}
