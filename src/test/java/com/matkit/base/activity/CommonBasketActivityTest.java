package com.matkit.base.activity;

import static com.matkit.Screens.await;
import static com.matkit.Screens.dialog;
import static com.matkit.Screens.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.google.gson.JsonParser;
import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.Screens;
import com.shopify.buy3.b_2;
import com.shopify.graphql.support.ID;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class CommonBasketActivityTest {
    @Test
    public void updateSendsTheCheckoutLinesAndShowsUserOrGraphQLErrors() throws Exception {
        Screens.standIns();
        String created = StorefrontStandIn.execute("mutation {checkoutCreate(input:{lineItems:[{variantId:\"gid://shopify/ProductVariant/11\",quantity:2}]}){checkout{id,lineItems(first:9){edges{node{quantity,variant{id}}}}}}}");
        b_2.b1_2 checkout = new b_2.b1_2(JsonParser.parseString(created).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("checkoutCreate").getAsJsonObject("checkout"));
        MatkitApplication.instance.checkout = checkout;
        CommonBasketActivity basket = Screens.open(CommonBasketActivity.class, null);
        ((Button) basket.findViewById(R.id.action_button)).performClick();
        await(() -> MatkitApplication.instance.checkout != checkout);
        String sent = StorefrontStandIn.requests.get(StorefrontStandIn.requests.size() - 1);
        assertTrue(sent, sent.contains("checkoutLineItemsReplace(lineItems:[{quantity:2,variantId:\"gid://shopify/ProductVariant/11\"}],checkoutId:\"" + checkout.getId()));
        assertEquals("20.0", MatkitApplication.instance.checkout.z().o().toPlainString());

        basket.updateLineItems(Arrays.asList(new b_2.y1_2(1, new ID("gid://shopify/ProductVariant/999"))));
        await(() -> dialog() != null);
        assertEquals("Variant is invalid", message());
        dialog().dismiss();
        basket.updateLineItems(Arrays.asList(new b_2.y1_2(1, new ID("variant-11"))));
        await(() -> dialog() != null && dialog().isShowing());
        assertEquals(basket.getString(R.string.ann_error_has_occured), message());
    }
}
