/*
 * Shows the signed-in customer's orders as plain text rows. onCreateView binds the loading view
 * and the list, then loadOrders reads the current user from Realm, starts a LoadingTask on the
 * loading view and sends a Storefront query for the customer's orders using the stored access
 * token. The answer goes straight to the done callback, or, when auto-translate is on, first
 * through a translation request for every line item title. done posts showOrders to the UI thread
 * while the fragment is attached and always passes the result on to OrderResultCallback.
 */
package com.matkit.base.fragment;

import android.os.Bundle;

import app.fragments.LoadingTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.QueryCallback;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.OrderTranslationCallback;
import app.callbacks.RealmQueries;
import app.checkout2.OrderResultCallback;
import app.runtime.MultiCallbackAdapter;
import app.shopify.callback.TranslationCallback;
import callbacks.TranslationClient;
import graphql.QueryNode;
import i18n.TranslationItem;
import io.realm.Realm;
import model.IntegrationModel;
import model.UserModel;

/** The signed-in customer's orders, newest first. */
public class CommonOrderFragment extends BaseFragment {
    public View loadingView;
    public ListView orderList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        loadingView = view.findViewById(R.id.loading_view);
        orderList = view.findViewById(R.id.order_list);
        // loadOrders runs only after both views are bound, because the loading task and showOrders
        // use them.
        loadOrders();
        return view;
    }

    public void loadOrders() {
        // With no stored user or no access token, nothing is requested and the list stays empty.
        UserModel user = RealmQueries.getCurrentUser(Realm.getDefaultInstance());
        if (user == null || user.getAccessToken() == null) {
            return;
        }
        LoadingTask loading = new LoadingTask();
        loading.owner = new LoadingTask.Owner();
        loading.owner.progress = loadingView;
        // run is called directly, so the task starts on this thread before the query is queued.
        new app.media.TaskRunnable(loading).run();
        String token = user.getAccessToken();
        // The root selection is written as customer(customerAccessToken:"token"){…};
        // appendQuotedString quotes the token inside the query text.
        Storefront.QueryRootQuery query = Storefront.query(AppUtils.getQueryContext(), root -> {
            root.field("customer");
            root._queryBuilder.append("(customerAccessToken:");
            QueryNode.appendQuotedString(root._queryBuilder, token);
            root._queryBuilder.append("){");
            MultiCallbackAdapter.PARAM_0.define(new Storefront.CustomerQuery(root._queryBuilder));
            root._queryBuilder.append('}');
        });
        // The callback is given the field names customer and orders, and its first value is used
        // as the order connection; a failure reaches OrderResultCallback with no connection.
        MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(new QueryCallback((ok, values) -> {
            if (!ok) {
                new OrderResultCallback(this, null).onResult(false, values);
                return;
            }
            Storefront.OrderConnection connection = (Storefront.OrderConnection) values[0];
            // orders[0] must be the list of order edges, since showOrders casts it to a List; the
            // UI step is skipped once there is no activity, but OrderResultCallback still runs.
            TranslationCallback done = (translated, orders) -> {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> showOrders((List) orders[0]));
                }
                new OrderResultCallback(this, connection).onResult(true, orders);
            };
            if (!IntegrationModel.isAutoTranslateEnabled()) {
                done.onResult(true, connection.getEdges());
                return;
            }
            // One item per line item, with index set to the order's position and subIndex to the
            // line's position: two orders with 3 and 1 lines give (0,0), (0,1), (0,2), (1,0).
            ArrayList<TranslationItem> fields = new ArrayList<>();
            for (int i = 0; i < connection.getEdges().size(); i++) {
                List lines = ((Storefront.OrderEdge) connection.getEdges().get(i)).getNode().getLineItems().getEdges();
                for (int j = 0; j < lines.size(); j++) {
                    TranslationItem item = new TranslationItem();
                    item.section = "order";
                    item.key = "keyName";
                    item.index = i;
                    item.subIndex = j;
                    item.source = String.valueOf(((Storefront.OrderLineItemEdge) lines.get(j)).getNode().get("title"));
                    fields.add(item);
                }
            }
            TranslationClient.requestTranslations(TranslationClient.getTranslationUrl(), fields,
                    new OrderTranslationCallback(fields, connection.getEdges(), done));
        }, "customer", "orders"));
    }

    /**
     * Each row is the order name, two spaces and processedAt, then one text line per line item
     * title; an order with lines "Cap" and "Mug" fills three text lines in one row.
     */
    public void showOrders(List edges) {
        List<String> rows = new ArrayList<>();
        for (Object edge : edges) {
            Storefront.Order order = ((Storefront.OrderEdge) edge).getNode();
            StringBuilder row = new StringBuilder(order.get("name") + "  " + order.get("processedAt"));
            for (Object line : order.getLineItems().getEdges()) {
                row.append('\n').append(((Storefront.OrderLineItemEdge) line).getNode().get("title"));
            }
            rows.add(row.toString());
        }
        orderList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
