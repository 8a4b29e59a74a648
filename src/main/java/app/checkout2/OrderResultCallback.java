/*
 * Receives the result of an order list request and forwards it, together with the original
 * OrderConnection, to the UI thread as an OrderUpdateRunnable.
 */
package app.checkout2;

import androidx.annotation.Nullable;

import com.matkit.base.fragment.CommonOrderFragment;

import app.order.OrderUpdateRunnable;
import app.shopify.callback.TranslationCallback;

public class OrderResultCallback implements TranslationCallback {
    public final CommonOrderFragment fragment;
    public final com.shopify.buy3.Storefront.OrderConnection request;

    public OrderResultCallback(CommonOrderFragment fragment, com.shopify.buy3.Storefront.OrderConnection request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onResult(boolean hasResult, @Nullable Object... results) {
        // A result that arrives after the fragment has left its activity is dropped, since there
        // is no activity to post to.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new OrderUpdateRunnable(this, hasResult, results, request));
        }
    }
}
