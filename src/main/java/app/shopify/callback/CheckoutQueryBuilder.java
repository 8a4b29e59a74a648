package app.shopify.callback;

import com.shopify.buy3.b_2.d_2;
import com.shopify.buy3.b_2.e2_2;
import com.shopify.buy3.b_2.f2_2;
import com.shopify.buy3.b_2.f4_2;
import com.shopify.buy3.b_2.o5_2;
import com.shopify.buy3.b_2.v1_2;
import definitions.CheckoutFieldFragments;
import app.checkout.CheckoutFragments;
import graphql.QueryNode;

import java.util.HashSet;
import java.util.Set;

public class CheckoutQueryBuilder implements f2_2 {
    public CheckoutQueryBuilder() {
    }

    /**
     * Appends the checkout selection as raw GraphQL text. Every nested object opens with '{' and
     * must close with '}' in the same order, or the query text is malformed.
     */
    @Override
    public void a(e2_2 query) {
        query.b("lineItemsSubtotalPrice");
        query.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.b("appliedGiftCards");
        query.a.append('{');
        StringBuilder giftCardBuilder = query.a;
        QueryNode<d_2> giftCardQuery = new d_2(giftCardBuilder);
        giftCardQuery.b("balance");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.q_2.a(giftCardBuilder, ',', "currencyCode", '}');
        giftCardQuery.b("amountUsed");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.q_2.a(giftCardBuilder, ',', "currencyCode", '}');
        giftCardQuery.b("lastCharacters");
        giftCardQuery.b("presentmentAmountUsed");
        androidx.constraintlayout.core.state.k_2.a(giftCardBuilder.append('{'), "amount", ',', "currencyCode", '}');
        // Closes appliedGiftCards.
        query.a.append('}');
        query.b("customAttributes");
        query.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(query.a, "key", ',', "value");
        query.a.append('}');
        query.b("note");
        query.b("webUrl");
        query.b("email");
        query.b("taxesIncluded");
        query.b("taxExempt");
        query.b("requiresShipping");
        query.b("paymentDue");
        query.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.b("subtotalPrice");
        query.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.b("totalTax");
        query.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.b("ready");
        query.b("currencyCode");
        query.b("discountApplications");
        StringBuilder discountsBuilder = query.a;
        // The set stops the same argument from being written twice. With "first" as the only
        // argument, the throw cannot happen.
        Set discountArguments = new HashSet();
        // Stays 1 until an argument is written, so '(' and ')' always appear together or not at
        // all.
        int discountArgumentsEmpty = 1;
        // Requests only the first discount application, producing
        // discountApplications(first:1){edges{node{...}}}.
        Integer discountsFirst = 1;
        if(discountsFirst != null) {
            if(!discountArguments.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.a("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.q_2.a(discountsBuilder, '(', "first", ':');
            query.a.append(discountsFirst.intValue());
            discountArgumentsEmpty = 0;
        }
        if(discountArgumentsEmpty == 0) {
            discountsBuilder.append(')');
        }
        query.a.append('{');
        StringBuilder edgesBuilder = query.a;
        edgesBuilder.append("edges");
        edgesBuilder.append('{');
        edgesBuilder.append("node");
        edgesBuilder.append('{');
        app.checkout.DiscountFragments.ordinalOne.a(new f4_2(edgesBuilder));
        // Closes node and then edges; the next '}' closes discountApplications.
        edgesBuilder.append('}').append('}');
        query.a.append('}');
        query.b("totalPrice");
        query.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.d(CheckoutFieldFragments.ordinalSeven);
        query.b("shippingAddress");
        query.a.append('{');
        StringBuilder addressBuilder = query.a;
        o5_2 addressQuery = new o5_2(addressBuilder);
        androidx.constraintlayout.core.state.o_2.a(addressQuery, "formattedArea", "company", "address1", "countryCodeV2");
        androidx.constraintlayout.core.state.o_2.a(addressQuery, "address2", "city", "province", "country");
        androidx.constraintlayout.core.state.o_2.a(addressQuery, "zip", "firstName", "lastName", "name");
        addressQuery.b("phone");
        query.a.append('}');
        query.b("availableShippingRates");
        query.a.append('{');
        StringBuilder ratesBuilder = query.a;
        androidx.constraintlayout.core.state.k_2.a(ratesBuilder, "ready", ',', "shippingRates", '{');
        androidx.constraintlayout.core.state.k_2.a(ratesBuilder, "handle", ',', "price", '{');
        androidx.constraintlayout.core.state.k_2.a(ratesBuilder, "amount", ',', "currencyCode", '}');
        androidx.constraintlayout.core.state.q_2.a(ratesBuilder, ',', "title", '}');
        query.a.append('}');
        query.b("shippingLine");
        query.a.append('{');
        StringBuilder shippingLineBuilder = query.a;
        androidx.constraintlayout.core.state.k_2.a(shippingLineBuilder, "handle", ',', "price", '{');
        androidx.constraintlayout.core.state.k_2.a(shippingLineBuilder, "amount", ',', "currencyCode", '}');
        shippingLineBuilder.append(',').append("title");
        query.a.append('}');
        query.b("lineItems");
        StringBuilder lineItemsBuilder = query.a;
        Set<String> lineItemsArguments = new HashSet<String>();
        int lineItemsArgumentsEmpty = 1;
        // At most 250 line items are fetched, so a checkout with more returns only the first 250.
        Integer lineItemsFirst = 250;
        if(lineItemsFirst != null) {
            if(lineItemsArguments.add("first")) {
                androidx.constraintlayout.core.state.q_2.a(lineItemsBuilder, '(', "first", ':');
                query.a.append(lineItemsFirst.intValue());
                lineItemsArgumentsEmpty = 0;
            }
            else {
                throw new RuntimeException(androidx.appcompat.view.a_2.a("Already specified argument ", "first"));
            }
        }

        if(lineItemsArgumentsEmpty == 0) {
            lineItemsBuilder.append(')');
        }

        query.a.append('{');
        new v1_2(query.a).d(CheckoutFragments.ordinalEight);
        query.a.append('}');
    }
}
