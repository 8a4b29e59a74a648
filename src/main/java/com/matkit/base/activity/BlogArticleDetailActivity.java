/*
 * Shows one blog article with a Back action. It reads the blog and article handles from the
 * intent, loads the blog first and, only when that succeeds, loads the article. It then sets the
 * title and the text from the first returned BlogEntity.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dispatch.ClickHandler;
import app.shopify.callback.MainThreadCallback;
import app.shopify.callback.StorefrontLoader;

import model.BlogEntity;

public class BlogArticleDetailActivity extends MatkitBaseActivity {
    // The article's text, above Back
    public TextView articleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_back, new ClickHandler(this));
        articleText = new TextView(this);
        ((ViewGroup) findViewById(com.matkit.R.id.action_layout)).addView(articleText, 0);
        String blogHandle = getIntent().getStringExtra("blogHandle");
        String articleHandle = getIntent().getStringExtra("articleHandle");
        // Without an articleHandle nothing is loaded. The blogHandle is passed on as it is, even
        // when null.
        if (articleHandle != null) {
            // The blog is resolved by its handle first; its article follows.
            StorefrontLoader.loadBlog(blogHandle, new MainThreadCallback(found -> {
                if (found) {
                    StorefrontLoader.loadArticle(blogHandle, articleHandle, (success, values) -> {
                        if (success) {
                            // Unlike the blog lookup, the article callback is not wrapped in a
                            // MainThreadCallback, so the view changes are posted to the UI thread.
                            runOnUiThread(() -> {
                                setTitle(((BlogEntity) values[0]).title);
                                articleText.setText(((BlogEntity) values[0]).excerpt);
                            });
                        }
                    });
                }
            }));
        }
    }
}
