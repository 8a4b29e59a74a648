/*
 * Shows one product's description. Back runs a TaskRunnable on this activity. The product named by
 * the "productId" extra is read and passed to a DescriptionUiCallback together with the "title"
 * extra.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import java.util.Collections;

import app.media.TaskRunnable;
import app.shopify.callback.StorefrontLoader;
import listeners.DescriptionUiCallback;

/** The description of the product in its "productId" extra, titled once the product is read. */
public class DetailTabDescriptionActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_back, v -> new TaskRunnable(this).run());
        // A missing title extra reaches DescriptionUiCallback as null, alongside the explicit null
        // and 1.
        StorefrontLoader.fetchProducts(Collections.singletonList(getIntent().getStringExtra("productId")),
                new DescriptionUiCallback(this, getIntent().getStringExtra("title"), null, 1));
    }
}
