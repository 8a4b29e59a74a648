/*
 * Turns a string array into menu rows and maps each row's position to an action. Depending on the
 * row it starts a screen, starts one for a result, reads the shop's currencies first, or runs a
 * task. A ClickHandler handles row 0 instead of open. readCurrencies is static, so other screens
 * can fetch the currency codes the same way.
 */
package com.matkit.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseCurrencyActivity;
import com.matkit.base.activity.CommonMultiStoreListActivity;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.activity.ScanActivity;
import com.matkit.base.activity.chat.ChatScreen;
import com.matkit.base.activity.chat.MessageScreenActivity;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.QueryCallback;
import com.shopify.buy3.Storefront;

import java.util.List;


/** The menu's rows: language and currency, basket, search, currency, stores, scan, chat, messages, call us. */
public class CommonGroupMenuAdapter extends ArrayAdapter<String> {
    /**
     * Request codes for the screens started for a result; distinct values let the host's
     * onActivityResult tell which screen returned.
     */
    public static final int STORE_REQUEST = 901;
    public static final int CURRENCY_REQUEST = 902;
    public final Activity activity;

    public CommonGroupMenuAdapter(Activity activity, String[] rows) {
        super(activity, android.R.layout.simple_list_item_1, rows);
        this.activity = activity;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        android.view.View view = super.getView(position, convertView, parent);
        // Set on every bind because super.getView may hand back a recycled row whose listener
        // still points at another position.
        view.setOnClickListener(position == 0 ? new app.dispatch.ClickHandler(this) : v -> open(position));
        return view;
    }

    public void open(int position) {
        switch (position) {
            // Positions must match the order of the rows array passed in; a reordered array would
            // open the wrong screens.
            case 1:
                new app.media.TaskRunnable((Context) activity).run();
                return;
            case 2:
                activity.startActivity(new Intent(activity, CommonSearchFilterActivity.class));
                return;
            case 3:
                // The currency screen opens only after the codes arrive; on failure readCurrencies
                // shows its error alert and nothing opens.
                readCurrencies(activity, codes -> activity.startActivityForResult(
                        new Intent(activity, CommonChooseCurrencyActivity.class).putExtra("currencies", codes), CURRENCY_REQUEST));
                return;
            case 4:
                activity.startActivityForResult(new Intent(activity, CommonMultiStoreListActivity.class)
                        .putExtra("storeCode", MatkitApplication.instance.store), STORE_REQUEST);
                return;
            case 5:
                activity.startActivity(new Intent(activity, ScanActivity.class));
                return;
            case 6:
                activity.startActivity(new Intent(activity, ChatScreen.class));
                return;
            case 7:
                activity.startActivity(new Intent(activity, MessageScreenActivity.class));
                return;
            // Positions 8 and above land here, and this path needs the activity to be a
            // MatkitBaseActivity because it is cast to one.
            default:
                new app.media.TaskRunnable((MatkitBaseActivity) activity).run();
        }
    }

    /** The shop's currencies, read from the shop and handed to then on the UI thread; a failure shows the error alert. */
    public static void readCurrencies(Activity activity, java.util.function.Consumer<String[]> then) {
        Storefront.QueryRootQuery query = Storefront.query(AppUtils.getQueryContext(), root -> {
            root.field("shop");
            // Appended as raw query text after the shop field, selecting the shop's enabled
            // presentment currencies.
            root._queryBuilder.append("{paymentSettings{enabledPresentmentCurrencies}}");
        });
        // Both outcomes run on the UI thread. For example, a shop answering USD and EUR passes
        // {"USD", "EUR"} to then, which row 3 puts in the "currencies" extra.
        MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(new QueryCallback((ok, values) -> activity.runOnUiThread(!ok
                ? new androidx.constraintlayout.helper.widget.DispatchRunnable(new tasks.ErrorDialogTask(activity))
                : () -> then.accept(((List<String>) ((Storefront.Obj) values[0]).get("enabledPresentmentCurrencies")).toArray(new String[0]))),
                "shop", "paymentSettings"));
    }
}
