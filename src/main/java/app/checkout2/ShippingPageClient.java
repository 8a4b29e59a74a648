package app.checkout2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.helper.widget.DispatchRunnable;

import com.matkit.base.fragment.CommonShippingFragment;

/**
 * The shipping step's web checkout: once a page is loaded, the store pick-up choice is clicked.
 */
public final class ShippingPageClient extends WebViewClient {
    public final CommonShippingFragment fragment;

    public ShippingPageClient(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.post(new DispatchRunnable(new ShippingPageClient$ScriptRunner(this)));
    }
}
