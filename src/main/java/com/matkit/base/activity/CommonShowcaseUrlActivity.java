/*
 * Loads the "url" extra into an ObservableWebView, whose scrolling is reported to a
 * CallbackAdapter built on this activity. showNavigationBar returns the bar to its resting place
 * at full opacity and clears navigationBarHidden.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import com.matkit.R;
import com.matkit.base.view.ObservableWebView;

import app.dispatch2.CallbackAdapter;

/** A web page with a navigation bar that slides away while scrolling down. */
public class CommonShowcaseUrlActivity extends MatkitBaseActivity {
    public boolean navigationBarHidden;
    public View navigationBar;
    public ObservableWebView webView;
    public long slideDuration = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showcase_url);
        navigationBar = findViewById(R.id.navigation_bar);
        webView = findViewById(R.id.web_view);
        webView.setOnScrollListener(new CallbackAdapter(this));
        String url = getIntent().getStringExtra("url");
        // Without a url extra the web view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Undoes any slide or fade at once (offset 0, alpha 1, visible), then marks the bar as shown.
     */
    public void showNavigationBar() {
        navigationBar.setTranslationY(0);
        navigationBar.setAlpha(1f);
        navigationBar.setVisibility(View.VISIBLE);
        navigationBarHidden = false;
    }
}
