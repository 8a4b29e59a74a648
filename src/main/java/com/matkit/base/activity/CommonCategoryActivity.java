package com.matkit.base.activity;

import android.os.Bundle;

import app.callbacks.ProductCallback;
import app.dispatch.ClickHandler;
import app.shopify.callback.CollectionPresenter;

import com.matkit.base.util.Constants;

import io.realm.RealmList;

import java.util.List;

public class CommonCategoryActivity extends MatkitBaseActivity {
    // The listed products, once loaded
    public List products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_back, new ClickHandler(this));
        if (Constants.ItemType.PRODUCT.toString().equals(getIntent().getStringExtra("itemType"))) {
            // A category's products, else the shop's product list, page by page
            String categoryId = getIntent().getStringExtra("categoryId");
            ProductCallback shown = (loaded, cursor, count, hasMore) -> products = loaded;
            if (categoryId != null) {
                CollectionPresenter.loadProducts(this, null, categoryId, shown, null, new RealmList());
            } else {
                CollectionPresenter.loadCollection(this, null, null, shown, new RealmList());
            }
        }
    }
}
