package com.matkit.base.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.core.state.StateTextWriter;
import androidx.constraintlayout.core.state.l_2;
import androidx.constraintlayout.core.state.q_2;
import androidx.constraintlayout.core.state.r_2;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.QueryCallback;
import com.shopify.buy3.b_2;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.List;

import app.dispatch2.CallbackAdapter;
import app.network.ApiCall;
import app.runtime.MultiCallbackAdapter;
import app.shopify.callback.CheckoutCallback;
import app.shopify.callback.TranslationCallback;
import graphql.QueryNode;

/** The basket: the current checkout's lines and total; Update sends them as its line items; Remove discount drops its code. */
public class CommonBasketActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(R.string.button_title_update, v -> {
            if (MatkitApplication.instance.checkout != null) {
                updateLineItems(lines(), new CallbackAdapter(this));
            }
        });
        if (MatkitApplication.instance.hasDiscounts) {
            addButton(R.string.button_title_remove_discount, v -> removeDiscount());
        }
        addButton(R.string.button_title_checkout, v -> open(CommonCheckoutActivity.class));
        addButton(R.string.button_title_order_note, v -> open(CommonOrderNoteActivity.class));
        b_2.b1_2 checkout = MatkitApplication.instance.checkout;
        for (Object edge : checkout == null ? new ArrayList<>() : checkout.r().n()) {
            b_2.Obj line = (b_2.Obj) ((b_2.Edge) edge).n();
            b_2.Obj variant = (b_2.Obj) line.get("variant");
            show(getString(R.string.basket_line, line.get("title"), variant.get("title"), line.get("quantity"), ((b_2.MoneyV2) variant.get("price")).o()));
        }
        if (checkout != null) {
            show(getString(R.string.basket_total, checkout.z().o(), checkout.z().n()));
        }
    }

    void show(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        ((ViewGroup) findViewById(R.id.action_layout)).addView(view);
    }

    static List<b_2.y1_2> lines() {
        List<b_2.y1_2> lines = new ArrayList<>();
        for (Object edge : MatkitApplication.instance.checkout.r().n()) {
            b_2.Obj line = (b_2.Obj) ((b_2.Edge) edge).n();
            lines.add(new b_2.y1_2(((Number) line.get("quantity")).intValue(), (ID) ((b_2.Obj) line.get("variant")).get("id")));
        }
        return lines;
    }

    /** Replaces the checkout's line items; CheckoutCallback hands the answer to the callback on the main thread. */
    public static void updateLineItems(List<b_2.y1_2> lines, TranslationCallback callback) {
        String checkoutId = MatkitApplication.instance.checkout.getId().toString();
        b_2.n6_2 mutation = b_2.a(AppUtils.getQueryContext(), m -> {
            m.b("checkoutLineItemsReplace");
            m.a.append("(lineItems:[");
            for (int i = 0; i < lines.size(); i++) {
                lines.get(i).a(m.a.append(i > 0 ? "," : ""));
            }
            m.a.append("],checkoutId:");
            QueryNode.appendQuotedString(m.a, checkoutId);
            m.a.append("){");
            StateTextWriter.appendDelimited(m.a, l_2.a(m.a, "checkout", '{'), '}', ',', "userErrors");
            r_2.a(m.a, '{', "code", ',', "field");
            q_2.a(m.a, ',', "message", '}');
            m.a.append('}');
        });
        MatkitApplication.instance.getApiClient().mutate(mutation).enqueue(new CheckoutCallback(callback, mutation, 3));
    }

    /** Removes the checkout's discount code; the answer's checkout becomes the app's. */
    public void removeDiscount() {
        ((ApiCall) MatkitApplication.instance.getApiClient().mutate(b_2.a(AppUtils.getQueryContext(), MultiCallbackAdapter.PARAM_0)))
                .enqueue(new QueryCallback((ok, values) -> {
                    if (ok) {
                        MatkitApplication.instance.checkout = (b_2.b1_2) values[0];
                        MatkitApplication.instance.hasDiscounts = false;
                    }
                    new CallbackAdapter(this).onResult(ok, values);
                }, "checkoutDiscountCodeRemove", "checkout"));
    }
}
