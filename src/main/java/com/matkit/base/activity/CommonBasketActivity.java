package com.matkit.base.activity;

import android.os.Bundle;

import androidx.constraintlayout.core.state.StateTextWriter;
import androidx.constraintlayout.core.state.l_2;
import androidx.constraintlayout.core.state.q_2;
import androidx.constraintlayout.core.state.r_2;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.base.util.AppUtils;
import com.shopify.buy3.b_2;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.List;

import app.dispatch2.CallbackAdapter;
import app.shopify.callback.CheckoutCallback;
import graphql.QueryNode;

/** The basket: the current checkout's lines; Update sends them as its line items. */
public class CommonBasketActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(R.string.button_title_update, v -> {
            if (MatkitApplication.instance.checkout != null) {
                updateLineItems(lines());
            }
        });
        addButton(R.string.button_title_checkout, v -> open(CommonCheckoutActivity.class));
        addButton(R.string.button_title_order_note, v -> open(CommonOrderNoteActivity.class));
    }

    static List<b_2.y1_2> lines() {
        List<b_2.y1_2> lines = new ArrayList<>();
        for (Object edge : MatkitApplication.instance.checkout.r().n()) {
            b_2.Obj line = (b_2.Obj) ((b_2.Edge) edge).n();
            lines.add(new b_2.y1_2(((Number) line.get("quantity")).intValue(), (ID) ((b_2.Obj) line.get("variant")).get("id")));
        }
        return lines;
    }

    /** Replaces the checkout's line items; CheckoutCallback hands the answer to CallbackAdapter type 8 on the main thread. */
    public void updateLineItems(List<b_2.y1_2> lines) {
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
        MatkitApplication.instance.getApiClient().mutate(mutation).enqueue(new CheckoutCallback(new CallbackAdapter(this), mutation, 3));
    }
}
