/*
 * Shows the number of the order the paid checkout became. onCreate adds a text view, shows a
 * waiting dialog and queries a node through NodeIdFragment.ordinalZero. The answer's first value,
 * read as an order, fills the text, and DialogResultPoster then gets the dialog and the result.
 * Right after the query is queued, the application's checkout and discount flag are cleared and
 * the store's cached checkout is removed, so the next checkout starts fresh.
 */
package com.matkit.base.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.CacheManager;
import com.matkit.base.util.QueryCallback;
import com.shopify.buy3.Storefront;

import app.callbacks.DialogResultPoster;
import app.checkout.NodeIdFragment;
import app.dispatch.ClickHandler;

/** The order the paid checkout became: its number, read behind a waiting dialog; the paid checkout is dropped. */
public class CommonCreateOrderActivity extends MatkitBaseActivity {
    public TextView orderText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(R.string.button_title_close, new ClickHandler(this));
        orderText = new TextView(this);
        ((ViewGroup) findViewById(R.id.action_layout)).addView(orderText);
        ProgressDialog waiting = new ProgressDialog(this);
        waiting.show();
        MatkitApplication.instance.getApiClient().queryGraph(Storefront.query(AppUtils.getQueryContext(), NodeIdFragment.ordinalZero))
                .enqueue(new QueryCallback((ok, values) -> {
                    if (ok) {
                        // The text is set through runOnUiThread because the query callback touches
                        // a view. On failure the text stays empty.
                        runOnUiThread(() -> orderText.setText(getString(R.string.order_number, ((Storefront.Order) values[0]).get("name"))));
                    }
                    new DialogResultPoster(waiting, this, ok, 0).onResult(ok, values);
                }, "node", "order"));
        // Runs as soon as the query is queued, not after it answers, so the checkout is dropped
        // even if reading the order fails.
        MatkitApplication.instance.checkout = null;
        MatkitApplication.instance.hasDiscounts = false;
        CacheManager.getInstance().checkouts.remove(MatkitApplication.instance.store);
    }
}
