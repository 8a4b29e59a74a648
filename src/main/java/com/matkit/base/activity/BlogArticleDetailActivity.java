package com.matkit.base.activity;

import android.os.Bundle;

import app.dispatch.ClickHandler;
import app.shopify.callback.MainThreadCallback;
import app.shopify.callback.StorefrontLoader;

import model.BlogEntity;

public class BlogArticleDetailActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_back, new ClickHandler(this));
        String blogHandle = getIntent().getStringExtra("blogHandle");
        String articleHandle = getIntent().getStringExtra("articleHandle");
        if (articleHandle != null) {
            // The blog is resolved by its handle first; its article follows.
            StorefrontLoader.loadBlog(blogHandle, new MainThreadCallback(found -> {
                if (found) {
                    StorefrontLoader.loadArticle(blogHandle, articleHandle, (success, values) -> {
                        if (success) {
                            runOnUiThread(() -> setTitle(((BlogEntity) values[0]).title));
                        }
                    });
                }
            }));
        }
    }
}
