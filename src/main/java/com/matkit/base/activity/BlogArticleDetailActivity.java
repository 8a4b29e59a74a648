package com.matkit.base.activity;

import android.os.Bundle;

import app.dispatch.ClickHandler;
import app.shopify.callback.StorefrontLoader;

import model.BlogEntity;

public class BlogArticleDetailActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_back, new ClickHandler(this));
        String articleHandle = getIntent().getStringExtra("articleHandle");
        if (articleHandle != null) {
            StorefrontLoader.loadArticle(getIntent().getStringExtra("blogHandle"), articleHandle, (success, values) -> {
                if (success) {
                    runOnUiThread(() -> setTitle(((BlogEntity) values[0]).title));
                }
            });
        }
    }
}
