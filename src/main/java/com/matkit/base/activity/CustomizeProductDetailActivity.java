/*
 * Reads the product named by the "productId" extra twice: on opening, with the result going to an
 * ActionTask, and on each Save tap, with the result going to an ActivityUiCallback that gets the
 * opening time and the tap time. Back uses a ClickHandler, and backTask supplies a TaskRunnable on
 * this activity.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dispatch.ActionTask;
import app.dispatch.ClickHandler;
import app.media.TaskRunnable;
import app.shopify.callback.StorefrontLoader;
import listeners.ActivityUiCallback;

/** Customises the product in its "productId" extra: the product is read on opening and again on saving. */
public class CustomizeProductDetailActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_back, new ClickHandler(this));
        // A one-item list, shared by the opening read and every Save read.
        List<String> ids = Collections.singletonList(getIntent().getStringExtra("productId"));
        // Captured once at opening, so every Save passes the same start time along with its own
        // tap time.
        long openedAt = System.currentTimeMillis();
        // The ActionTask gets a separate ArrayList copy of the ids, not the immutable singleton
        // list itself.
        StorefrontLoader.fetchProducts(ids, new ActionTask(this, new ArrayList(ids), 0));
        addButton(com.matkit.R.string.button_title_save, v -> StorefrontLoader.fetchProducts(ids,
                new ActivityUiCallback(this, openedAt, System.currentTimeMillis(), 0)));
    }

    @Override
    protected Runnable backTask() {
        return new TaskRunnable(this);
    }
}
