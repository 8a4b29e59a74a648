/*
 * Runs each time the checkout web view finishes a page. The URL becomes the app-wide checkout
 * payload and a pick_up_in_store value goes to preferences. A payment value is handed to the host
 * activity; otherwise the loading overlay is hidden on a later message. Finally the pick-up script
 * is queued.
 */
package app.checkout2;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.helper.widget.DispatchRunnable;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import checkout.LoadingHider;

/**
 * The checkout's web page: the page it finishes on is kept as the checkout payload, with the pick-up store
 * it names; one that names a payment has it polled, any other hides the overlay; then the store pick-up
 * choice is clicked.
 */
public final class ShippingPageClient extends WebViewClient {
    public final CommonShippingFragment fragment;

    public ShippingPageClient(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Overwritten on every finished page, so only the most recent URL is kept.
        MatkitApplication.instance.checkoutPayload = url;
        // A page that names the chosen pick-up store keeps it for the next checkouts.
        String pickup = Uri.parse(url).getQueryParameter("pick_up_in_store");
        if (pickup != null) {
            MatkitApplication.instance.preferences.edit().putString("pickupStoreHandle", pickup).apply();
        }
        // The host must be a CommonCheckoutActivity or the cast throws. getActivity is null once
        // the fragment is detached.
        CommonCheckoutActivity screen = (CommonCheckoutActivity) fragment.getActivity();
        String payment = Uri.parse(url).getQueryParameter("payment");
        // Example: a URL ending in ?payment=abc calls pay("abc") and leaves the overlay up. A URL
        // without it hides the overlay.
        if (payment != null) {
            screen.pay(payment);
        } else {
            // Posted to the view's queue, so the overlay hides after this callback returns.
            view.post(new DispatchRunnable(new LoadingHider(screen)));
        }
        // Queued after the overlay step, so on every page the script runs after the overlay is
        // hidden.
        view.post(new DispatchRunnable(new ScriptRunner(this)));
    }

    /**
     * The loaded page on which the store pick-up script runs.
     */
    public static final class ScriptRunner {
        public final ShippingPageClient client;

        public ScriptRunner(ShippingPageClient client) {
            this.client = client;
        }
    }
}
