/*
 * Shows a web page from the url argument, with a loading view beside it. PageClient is the
 * WebView's client and posts a DispatchRunnable each time a page finishes loading.
 */
package com.matkit.base.fragment.loyalty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.helper.widget.DispatchRunnable;

import com.matkit.R;
import com.matkit.base.fragment.BaseFragment;

/** The loyalty page, with a loading view until it has loaded. */
public class LoyaltyLionFragment extends BaseFragment {
    public View loadingView;
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_page, container, false);
        loadingView = view.findViewById(R.id.loading_view);
        webView = view.findViewById(R.id.web_view);
        webView.setWebViewClient(new PageClient(this));
        // Without arguments or a url, the WebView loads nothing.
        if (getArguments() != null && getArguments().getString("url") != null) {
            webView.loadUrl(getArguments().getString("url"));
        }
        return view;
    }

    public static class PageClient extends WebViewClient {
        public final LoyaltyLionFragment outer;

        public PageClient(LoyaltyLionFragment outer) {
            this.outer = outer;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Posting queues the runnable on the view's UI thread instead of running it inside the
            // callback.
            view.post(new DispatchRunnable(this));
        }
    }
}
