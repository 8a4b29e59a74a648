/*
 * The basket screen lists each line of the app's current checkout with the variant's unit price,
 * followed by the total. Update resends the checkout's own lines through checkoutLineItemsReplace.
 * Remove discount calls the discount-code removal mutation, and on success stores the returned
 * checkout and clears hasDiscounts. lines and updateLineItems are static because
 * ChooseVariantActivity also uses them, and both require a non-null checkout.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.core.state.StateTextWriter;
import androidx.constraintlayout.core.state.StateCheckoutFieldWriter;
import androidx.constraintlayout.core.state.StateEnclosedWriter;
import androidx.constraintlayout.core.state.StatePrefixedPairWriter;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.QueryCallback;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.List;

import app.dispatch2.CallbackAdapter;
import app.runtime.MultiCallbackAdapter;
import app.shopify.callback.CheckoutCallback;
import app.shopify.callback.TranslationCallback;
import graphql.QueryNode;

/** The basket: the current checkout's lines and total; Update sends them as its line items; Remove discount drops its code. */
public class CommonBasketActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends the lines exactly as they stand; with no checkout, the button does nothing.
        showAction(R.string.button_title_update, v -> {
            if (MatkitApplication.instance.checkout != null) {
                updateLineItems(lines(), new CallbackAdapter(this));
            }
        });
        // Whether this button appears depends on hasDiscounts at creation time only.
        if (MatkitApplication.instance.hasDiscounts) {
            addButton(R.string.button_title_remove_discount, v -> removeDiscount());
        }
        addButton(R.string.button_title_checkout, v -> open(CommonCheckoutActivity.class));
        addButton(R.string.button_title_order_note, v -> open(CommonOrderNoteActivity.class));
        Storefront.Checkout checkout = MatkitApplication.instance.checkout;
        // With no checkout there are no rows and, below, no total.
        for (Object edge : checkout == null ? new ArrayList<>() : checkout.getLineItems().getEdges()) {
            Storefront.Obj line = (Storefront.Obj) ((Storefront.Edge) edge).getNode();
            Storefront.Obj variant = (Storefront.Obj) line.get("variant");
            // The amount shown is the variant's unit price, not the quantity times the price.
            show(getString(R.string.basket_line, line.get("title"), variant.get("title"), line.get("quantity"), ((Storefront.MoneyV2) variant.get("price")).getAmount()));
        }
        if (checkout != null) {
            show(getString(R.string.basket_total, checkout.getTotalPrice().getAmount(), checkout.getTotalPrice().getCurrencyCode()));
        }
    }

    void show(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        ((ViewGroup) findViewById(R.id.action_layout)).addView(view);
    }

    /**
     * Requires a non-null checkout; both callers check this before calling.
     */
    static List<Storefront.CheckoutLineItemInput> lines() {
        List<Storefront.CheckoutLineItemInput> lines = new ArrayList<>();
        for (Object edge : MatkitApplication.instance.checkout.getLineItems().getEdges()) {
            Storefront.Obj line = (Storefront.Obj) ((Storefront.Edge) edge).getNode();
            // The quantity is read through Number so any numeric type works; the id is the
            // variant's ID.
            lines.add(new Storefront.CheckoutLineItemInput(((Number) line.get("quantity")).intValue(), (ID) ((Storefront.Obj) line.get("variant")).get("id")));
        }
        return lines;
    }

    /** Replaces the checkout's line items; CheckoutCallback hands the answer to the callback on the main thread. */
    public static void updateLineItems(List<Storefront.CheckoutLineItemInput> lines, TranslationCallback callback) {
        String checkoutId = MatkitApplication.instance.checkout.getId().toString();
        // The mutation text is appended by hand: the lineItems array, the quoted checkout id, then
        // a selection of the checkout and of userErrors with code, field and message.
        Storefront.MutationQuery mutation = Storefront.mutation(AppUtils.getQueryContext(), m -> {
            m.field("checkoutLineItemsReplace");
            m._queryBuilder.append("(lineItems:[");
            for (int i = 0; i < lines.size(); i++) {
                // A comma goes before every line except the first, so three lines give "a,b,c".
                lines.get(i).appendTo(m._queryBuilder.append(i > 0 ? "," : ""));
            }
            m._queryBuilder.append("],checkoutId:");
            // Quoting makes the checkout id a GraphQL string literal.
            QueryNode.appendQuotedString(m._queryBuilder, checkoutId);
            m._queryBuilder.append("){");
            StateTextWriter.appendDelimited(m._queryBuilder, StateCheckoutFieldWriter.openField(m._queryBuilder, "checkout", '{'), '}', ',', "userErrors");
            StatePrefixedPairWriter.appendPrefixedPair(m._queryBuilder, '{', "code", ',', "field");
            StateEnclosedWriter.appendEnclosed(m._queryBuilder, ',', "message", '}');
            // Closes the selection opened after the arguments.
            m._queryBuilder.append('}');
        });
        MatkitApplication.instance.getApiClient().mutateGraph(mutation).enqueue(new CheckoutCallback(callback, mutation, 3));
    }

    /** Removes the checkout's discount code; the answer's checkout becomes the app's. */
    public void removeDiscount() {
        // QueryCallback follows checkoutDiscountCodeRemove and then checkout to reach the returned
        // checkout.
        MatkitApplication.instance.getApiClient().mutateGraph(Storefront.mutation(AppUtils.getQueryContext(), MultiCallbackAdapter.PARAM_0))
                .enqueue(new QueryCallback((ok, values) -> {
                    if (ok) {
                        MatkitApplication.instance.checkout = (Storefront.Checkout) values[0];
                        MatkitApplication.instance.hasDiscounts = false;
                    }
                    // The CallbackAdapter receives the result whether or not the removal
                    // succeeded.
                    new CallbackAdapter(this).onResult(ok, values);
                }, "checkoutDiscountCodeRemove", "checkout"));
    }
}
