/*
 * Keeps the store code from the "storeCode" extra as selectedStore, and sends clicks on an OK
 * action to a ClickHandler on this activity.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import app.dispatch.ClickHandler;

public class CommonMultiStoreListActivity extends MatkitBaseActivity {
    public Store selectedStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedStore = new Store(getIntent().getStringExtra("storeCode"));
        showAction(com.matkit.R.string.button_title_ok, new ClickHandler(this));
    }

    /**
     * Holds only the code, which is null when the extra is absent.
     */
    public static class Store {
        public final String code;

        public Store(String code) {
            this.code = code;
        }
    }
}
