/*
 * Builds Storefront queries and mutations in code, turns them into query text, runs the text on
 * StorefrontStandIn and parses the data back into Storefront response objects. This checks that
 * the generated text is accepted and round-trips. Every request carries the same US/EN in-context
 * directive. answer rejects any response with "errors", so a call that only builds a query still
 * asserts that its text is valid.
 */
package app.shopify.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.checkout.CollectionFragments;
import app.checkout.NodeIdFragment;
import app.checkout.OrderNodeFragments;
import app.dispatch2.CallbackAdapter;
import app.input.Input;
import app.runtime.MultiCallbackAdapter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront;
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
    /**
     * The in-context directive passed to every query and mutation in this class.
     */
    static final List<?> CONTEXT = Collections.singletonList(new Storefront.InContextDirective("US", "EN"));

    static {
        // The server is started once per class, and setUp resets its state before each test.
        StorefrontStandIn.start();
    }

    @Before
    public void setUp() {
        StorefrontStandIn.reset();
    }

    /**
     * The failure message includes the query text and the raw response, so a rejected field shows
     * up directly in the test output.
     */
    static JsonObject answer(QueryNode<?> query) {
        JsonObject json = JsonParser.parseString(StorefrontStandIn.execute(query.toString())).getAsJsonObject();
        assertFalse(query + " -> " + json, json.has("errors"));
        return json.getAsJsonObject("data");
    }

    static Storefront.QueryRoot query(Storefront.QueryRootQueryDefinition definition) {
        return new Storefront.QueryRoot(answer(Storefront.query(CONTEXT, definition)));
    }

    static AbstractResponse mutate(Storefront.MutationQueryDefinition definition, String field) {
        return (AbstractResponse) new Storefront.Mutation(answer(Storefront.mutation(CONTEXT, definition))).get(field);
    }

    /**
     * Wraps the input in CallbackAdapter and returns the checkout from the checkoutCreate payload.
     */
    static Storefront.Checkout create(Storefront.CheckoutCreateInput input) {
        return (Storefront.Checkout) mutate(new CallbackAdapter(input), "checkoutCreate").get("checkout");
    }

    static Storefront.MailingAddressInput address(String country) {
        Storefront.MailingAddressInput address = new Storefront.MailingAddressInput();
        address.firstName = "Ann";
        address.city = "Boston";
        address.country = country;
        return address;
    }

    @Test
    public void checkoutCreateWritesEachInputFieldPresentOrAbsent() {
        Storefront.CheckoutCreateInput input = new Storefront.CheckoutCreateInput();
        input.email = Input.value("ann@example.com");
        input.lineItems = Input.value(Arrays.asList(new Storefront.CheckoutLineItemInput(1, new ID("gid://shopify/ProductVariant/11")),
                new Storefront.CheckoutLineItemInput(2, new ID("gid://shopify/ProductVariant/12"))));
        input.shippingAddress = Input.value(address("United States"));
        input.note = Input.value("gift \"wrap\"");
        input.customAttributes = Input.value(Arrays.asList(new Storefront.AttributeInput("gift", "yes"), new Storefront.AttributeInput("wrap", "no")));
        input.allowPartialAddresses = Input.value(true);
        input.presentmentCurrencyCode = Input.value(new Storefront.CurrencyCode("USD"));
        input.buyerIdentity = Input.value(new Storefront.CheckoutBuyerIdentityInput(new Storefront.CountryCode("US")));
        // Custom attributes are written as a list of key/value objects in the order given.
        assertTrue(Storefront.mutation(CONTEXT, new CallbackAdapter(input)).toString().contains("customAttributes:[{key:\"gift\",value:\"yes\"},{key:\"wrap\",value:\"no\"}]"));
        Storefront.Checkout checkout = create(input);
        assertEquals(2, checkout.getLineItems().getEdges().size());
        assertEquals("35.0", checkout.getTotalPrice().getAmount().toPlainString());
        assertEquals("USD", checkout.getTotalPrice().getCurrencyCode().toString());
        // The address was given as the country name "United States", and the response returns it
        // as country code "US".
        assertEquals("US", ((AbstractResponse) checkout.get("shippingAddress")).get("countryCodeV2"));
        // The embedded quotes in the note survive escaping in the query text and come back
        // unchanged.
        assertEquals("gift \"wrap\"", checkout.get("note"));
        assertTrue(checkout.getDiscountApplications().getEdges().isEmpty());

        Storefront.CheckoutCreateInput minimal = new Storefront.CheckoutCreateInput();
        // An explicit Input.value(null) is written as email:null. A field never assigned, such as
        // note, is left out of the text entirely.
        minimal.email = Input.value(null);
        minimal.lineItems = input.lineItems;
        String text = Storefront.mutation(CONTEXT, new CallbackAdapter(minimal)).toString();
        assertTrue(text, text.contains("(input:{email:null,lineItems:[{quantity:1,"));
        assertFalse(text.contains("note:"));
        assertNull(create(minimal).get("email"));
    }

    @Test
    public void checkoutNodeFragmentsAndDiscountRemove() {
        Storefront.CheckoutCreateInput input = new Storefront.CheckoutCreateInput();
        input.lineItems = Input.value(Arrays.asList(new Storefront.CheckoutLineItemInput(1, new ID("gid://shopify/ProductVariant/21"))));
        Storefront.Checkout checkout = create(input);
        // The node fragments take their id from the application's current checkout, so it must be
        // set before the queries below.
        MatkitApplication.instance.checkout = checkout;
        assertEquals(checkout.getId(), query(NodeIdFragment.ordinalZero).getNode().getId());
        assertEquals(checkout.getId(), query(OrderNodeFragments.ordinalOne).getNode().getId());
        // Two fragments on the same Checkout type can be chained, and the node still parses as a
        // Checkout.
        assertTrue(query(root -> root.node(checkout.getId(), node -> node.onCheckout(OrderNodeFragments.ordinalOne).onCheckout(CollectionFragments.ordinalTwo)))
                .getNode() instanceof Storefront.Checkout);
        assertEquals(checkout.getId(), ((Storefront.Checkout) mutate(MultiCallbackAdapter.PARAM_0, "checkoutDiscountCodeRemove").get("checkout")).getId());
        Storefront.Collection collection = (Storefront.Collection) query(root -> root.node(new ID("gid://shopify/Collection/1"), CollectionFragments.ordinalTwo)).getNode();
        assertEquals("Shirts", collection.get("title"));
        assertTrue(((Storefront.Image) collection.get("image")).getUrl().endsWith("/api/images/shirts.png"));
        // Builds the node query by hand: node(id){... on Checkout{appliedGiftCards{, then
        // PARAM_7's gift-card fields. The three closing braces end appliedGiftCards, the inline
        // fragment and node. The only check is that the server accepts it.
        query(root -> {
            new Storefront.CheckoutQuery(root.field("node")._queryBuilder.append("(id:\"" + checkout.getId() + "\"){... on Checkout{")).field("appliedGiftCards")._queryBuilder.append('{');
            MultiCallbackAdapter.PARAM_7.define(new Storefront.AppliedGiftCardQuery(root._queryBuilder));
            root._queryBuilder.append("}}}");
        });
    }
}
