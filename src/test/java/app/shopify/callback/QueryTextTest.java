package app.shopify.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.checkout.CollectionFragments;
import app.checkout.NodeIdFragment;
import app.checkout.OrderNodeFragments;
import app.dispatch2.CallbackAdapter;
import app.input.InputValues;
import app.runtime.MultiCallbackAdapter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.matkit.MatkitApplication;
import com.shopify.buy3.b_2;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.ID;

import graphql.QueryNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class QueryTextTest {
    static final List<?> CONTEXT = Collections.singletonList(new b_2.InContextDirective("US", "EN"));

    static {
        StorefrontStandIn.start();
    }

    @Before
    public void setUp() {
        StorefrontStandIn.reset();
    }

    static JsonObject answer(QueryNode<?> query) {
        JsonObject json = JsonParser.parseString(StorefrontStandIn.execute(query.toString())).getAsJsonObject();
        assertFalse(query + " -> " + json, json.has("errors"));
        return json.getAsJsonObject("data");
    }

    static b_2.l8_2 query(b_2.n8_2 definition) {
        return new b_2.l8_2(answer(b_2.b(CONTEXT, definition)));
    }

    static AbstractResponse mutate(b_2.o6_2 definition, String field) {
        return (AbstractResponse) new b_2.m6_2(answer(b_2.a(CONTEXT, definition))).get(field);
    }

    static b_2.b1_2 create(b_2.j1_2 input) {
        return (b_2.b1_2) mutate(new CallbackAdapter(input), "checkoutCreate").get("checkout");
    }

    static b_2.n5_2 address(String country) {
        b_2.n5_2 address = new b_2.n5_2();
        address.firstName = "Ann";
        address.city = "Boston";
        address.country = country;
        return address;
    }

    @Test
    public void checkoutCreateWritesEachInputFieldPresentOrAbsent() {
        b_2.j1_2 input = new b_2.j1_2();
        input.a = InputValues.of("ann@example.com");
        input.h = InputValues.of(Arrays.asList(new b_2.y1_2(1, new ID("gid://shopify/ProductVariant/11")),
                new b_2.y1_2(2, new ID("gid://shopify/ProductVariant/12"))));
        input.i = InputValues.of(address("United States"));
        input.j = InputValues.of("gift \"wrap\"");
        input.k = InputValues.of(Arrays.asList(new b_2.m_2("gift", "yes"), new b_2.m_2("wrap", "no")));
        input.l = InputValues.of(true);
        input.m = InputValues.of(new b_2.z2_2("USD"));
        input.n = InputValues.of(new b_2.f1_2(new b_2.CountryCode("US")));
        assertTrue(b_2.a(CONTEXT, new CallbackAdapter(input)).toString().contains("customAttributes:[{key:\"gift\",value:\"yes\"},{key:\"wrap\",value:\"no\"}]"));
        b_2.b1_2 checkout = create(input);
        assertEquals(2, checkout.r().n().size());
        assertEquals("35.0", checkout.z().o().toPlainString());
        assertEquals("USD", checkout.z().n().toString());
        assertEquals("US", ((AbstractResponse) checkout.get("shippingAddress")).get("countryCodeV2"));
        assertEquals("gift \"wrap\"", checkout.get("note"));
        assertTrue(checkout.q().n().isEmpty());

        b_2.j1_2 minimal = new b_2.j1_2();
        minimal.a = InputValues.of(null);
        minimal.h = input.h;
        String text = b_2.a(CONTEXT, new CallbackAdapter(minimal)).toString();
        assertTrue(text, text.contains("(input:{email:null,lineItems:[{quantity:1,"));
        assertFalse(text.contains("note:"));
        assertNull(create(minimal).get("email"));
    }

    @Test
    public void checkoutNodeFragmentsAndDiscountRemove() {
        b_2.j1_2 input = new b_2.j1_2();
        input.h = InputValues.of(Arrays.asList(new b_2.y1_2(1, new ID("gid://shopify/ProductVariant/21"))));
        b_2.b1_2 checkout = create(input);
        MatkitApplication.instance.checkout = checkout;
        assertEquals(checkout.getId(), query(NodeIdFragment.ordinalZero).q().getId());
        assertEquals(checkout.getId(), query(OrderNodeFragments.ordinalOne).q().getId());
        assertTrue(query(root -> root.e(checkout.getId(), node -> node.d(OrderNodeFragments.ordinalOne).d(CollectionFragments.ordinalTwo)))
                .q() instanceof b_2.b1_2);
        assertEquals(checkout.getId(), ((b_2.b1_2) mutate(MultiCallbackAdapter.PARAM_0, "checkoutDiscountCodeRemove").get("checkout")).getId());
        b_2.j2_2 collection = (b_2.j2_2) query(root -> root.e(new ID("gid://shopify/Collection/1"), CollectionFragments.ordinalTwo)).q();
        assertEquals("Shirts", collection.get("title"));
        assertTrue(((b_2.Image) collection.get("image")).n().endsWith("/api/images/shirts.png"));
        query(root -> {
            new b_2.e2_2(root.b("node").a.append("(id:\"" + checkout.getId() + "\"){... on Checkout{")).b("appliedGiftCards").a.append('{');
            MultiCallbackAdapter.PARAM_7.b(new b_2.d_2(root.a));
            root.a.append("}}}");
        });
    }
}
