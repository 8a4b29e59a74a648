/*
 * Queries the product node named by the intent's productId and adds one button per variant,
 * showing its title and price. A tap records that variant's id and runs a TaskRunnable for each of
 * the stored product's variant groups. Add either creates a checkout holding the chosen line or
 * replaces the current checkout's lines. Both requests answer through onResult, which opens the
 * next step and finishes on success, or shows an error dialog on failure.
 */
package com.matkit.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.QueryCallback;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.callbacks.AlertDialogHelper;
import app.dispatch.ClickHandler;
import app.dispatch2.CallbackAdapter;
import app.input.Input;
import app.shopify.callback.CheckoutCallback;
import app.shopify.callback.TranslationCallback;

/** The product's variants (one button each) and quantity; Add puts them in the checkout and opens the basket. */
public class ChooseVariantActivity extends MatkitBaseActivity implements TranslationCallback {
    public TextView quantityText;
    public String variantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        quantityText = findViewById(R.id.quantity_text);
        findViewById(R.id.decrease_button).setOnClickListener(new ClickHandler(this));
        // add reads the quantity text and variantId at the moment of the click.
        addButton(R.string.button_title_add, v -> add());
        String productId = getIntent().getStringExtra("productId");
        if (productId != null) {
            Storefront.QueryRootQuery query = Storefront.query(AppUtils.getQueryContext(), root -> root.node(new ID(productId), app.checkout.OrderNodeFragments.ordinalOne));
            // QueryCallback follows node, variants and edges to the edge list. A failed query
            // shows an empty list, so no buttons appear.
            MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(new QueryCallback(
                    (ok, values) -> runOnUiThread(() -> showVariants(ok ? (List) values[0] : Collections.emptyList())), "node", "variants", "edges"));
        }
    }

    void showVariants(List edges) {
        for (Object edge : edges) {
            Storefront.Obj variant = (Storefront.Obj) ((Storefront.Obj) edge).get("node");
            Button button = new Button(this);
            Storefront.MoneyV2 price = (Storefront.MoneyV2) variant.get("price");
            button.setText(variant.get("title") + " " + price.getAmount() + " " + price.getCurrencyCode());
            button.setOnClickListener(v -> {
                variantId = variant.getId().toString();
                // The product's option groups now have another value chosen.
                model.ProductEntity product = app.callbacks.RealmQueries.findProduct(io.realm.Realm.getDefaultInstance(), getIntent().getStringExtra("productId"));
                for (Object group : product != null && product.getVariantGroups() != null ? product.getVariantGroups() : Collections.emptyList()) {
                    new app.media.TaskRunnable((model.ProductVariantGroup) group).run();
                }
            });
            ((ViewGroup) findViewById(R.id.variant_list)).addView(button);
            // The first variant listed becomes the default, so Add works without a tap; later
            // variants never replace it.
            if (variantId == null) {
                variantId = variant.getId().toString();
            }
        }
    }

    /** Creates the checkout with the chosen line (CallbackAdapter type 16), or replaces the checkout's lines with it added. */
    public void add() {
        // With no checkout, the list starts empty; otherwise it is rebuilt from the checkout's
        // current lines.
        List<Storefront.CheckoutLineItemInput> lines = MatkitApplication.instance.checkout == null ? new java.util.ArrayList<>() : CommonBasketActivity.lines();
        // The quantity text must hold an integer, because parseInt throws otherwise.
        int quantity = Integer.parseInt(quantityText.getText().toString());
        // Drops any line for the same variant so the new quantity replaces it. For example, A×2
        // plus a new A×3 leaves a single line A×3, not A×5.
        lines.removeIf(line -> line.variantId.toString().equals(variantId));
        lines.add(new Storefront.CheckoutLineItemInput(quantity, new ID(variantId)));
        if (MatkitApplication.instance.checkout != null) {
            CommonBasketActivity.updateLineItems(lines, this);
            return;
        }
        Storefront.CheckoutCreateInput input = new Storefront.CheckoutCreateInput();
        input.lineItems = Input.value(lines);
        Storefront.MutationQuery mutation = Storefront.mutation(AppUtils.getQueryContext(), new CallbackAdapter(input));
        // Mode 0 on CheckoutCallback is used for creation; updateLineItems uses mode 3.
        MatkitApplication.instance.getApiClient().mutateGraph(mutation).enqueue(new CheckoutCallback(this, mutation, 0));
    }

    @Override
    public void onResult(boolean success, Object... values) {
        if (success) {
            new app.media.TaskRunnable((Context) this).run();
            finish();
        } else {
            // The message is taken from a map's "message" entry, else from the first value itself,
            // else it is null.
            Object message = values != null && values.length > 0 && values[0] instanceof Map ? ((Map) values[0]).get("message") : values != null && values.length > 0 ? values[0] : null;
            // An empty message becomes null before it reaches the dialog.
            new AlertDialogHelper(this).showError(new Object[] {"".equals(message) ? null : message});
        }
    }
}
