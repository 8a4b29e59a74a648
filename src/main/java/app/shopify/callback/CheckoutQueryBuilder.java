/*
 * Builds the checkout field selection of a Storefront GraphQL query by appending field names and
 * braces straight into the query's shared _queryBuilder text. Each nested object is opened with
 * '{' after its field name and has to be closed with '}' before the next field, so the appends
 * must stay balanced and in this order. Money fields select amount and currencyCode. Discount
 * applications are limited to first 1 and line items to first 250. Further selections come from an
 * included checkout fragment and from shared discount and line-item definitions.
 */
package app.shopify.callback;

import com.shopify.buy3.Storefront.AppliedGiftCardQuery;
import com.shopify.buy3.Storefront.CheckoutQuery;
import com.shopify.buy3.Storefront.CheckoutQueryDefinition;
import com.shopify.buy3.Storefront.DiscountApplicationQuery;
import com.shopify.buy3.Storefront.MailingAddressQuery;
import com.shopify.buy3.Storefront.CheckoutLineItemConnectionQuery;
import definitions.CheckoutFieldFragments;
import app.checkout.CheckoutFragments;
import graphql.QueryNode;

import java.util.HashSet;
import java.util.Set;

public class CheckoutQueryBuilder implements CheckoutQueryDefinition {
    public CheckoutQueryBuilder() {
    }

    @Override
    public void define(CheckoutQuery query) {
        query.field("lineItemsSubtotalPrice");
        // Opens the subselection for the money object just named; the helper is handed amount, a
        // comma and currencyCode, and the closing brace follows.
        query._queryBuilder.append('{');
        androidx.constraintlayout.core.state.StatePairWriter.appendPair(query._queryBuilder, "amount", ',', "currencyCode");
        query._queryBuilder.append('}');
        query.field("appliedGiftCards");
        query._queryBuilder.append('{');
        // giftCardBuilder is the same StringBuilder as query._queryBuilder, so
        // AppliedGiftCardQuery writes into the one query text.
        StringBuilder giftCardBuilder = query._queryBuilder;
        QueryNode<AppliedGiftCardQuery> giftCardQuery = new AppliedGiftCardQuery(giftCardBuilder);
        giftCardQuery.field("balance");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount");
        // The closing brace is passed to the helper here instead of being appended afterwards, so
        // no separate '}' follows for balance.
        androidx.constraintlayout.core.state.StateEnclosedWriter.appendEnclosed(giftCardBuilder, ',', "currencyCode", '}');
        giftCardQuery.field("amountUsed");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.StateEnclosedWriter.appendEnclosed(giftCardBuilder, ',', "currencyCode", '}');
        giftCardQuery.field("lastCharacters");
        giftCardQuery.field("presentmentAmountUsed");
        // The brace is appended first and the helper gets the closing one, finishing
        // presentmentAmountUsed; the next '}' then closes appliedGiftCards.
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(giftCardBuilder.append('{'), "amount", ',', "currencyCode", '}');
        query._queryBuilder.append('}');
        query.field("customAttributes");
        query._queryBuilder.append('{');
        androidx.constraintlayout.core.state.StatePairWriter.appendPair(query._queryBuilder, "key", ',', "value");
        query._queryBuilder.append('}');
        query.field("note");
        query.field("webUrl");
        query.field("email");
        query.field("taxesIncluded");
        query.field("taxExempt");
        query.field("requiresShipping");
        query.field("paymentDue");
        query._queryBuilder.append('{');
        androidx.constraintlayout.core.state.StatePairWriter.appendPair(query._queryBuilder, "amount", ',', "currencyCode");
        query._queryBuilder.append('}');
        query.field("subtotalPrice");
        query._queryBuilder.append('{');
        androidx.constraintlayout.core.state.StatePairWriter.appendPair(query._queryBuilder, "amount", ',', "currencyCode");
        query._queryBuilder.append('}');
        query.field("totalTax");
        query._queryBuilder.append('{');
        androidx.constraintlayout.core.state.StatePairWriter.appendPair(query._queryBuilder, "amount", ',', "currencyCode");
        query._queryBuilder.append('}');
        query.field("ready");
        query.field("currencyCode");
        query.field("discountApplications");
        StringBuilder discountsBuilder = query._queryBuilder;
        // The set stops first from being named twice, and the flag records whether any argument
        // was written, so ')' is appended only after an opening '(' was written.
        Set discountArguments = new HashSet();
        int discountArgumentsEmpty = 1;
        // Fixed at 1 and the set starts empty, so the checks below always pass and only the first
        // discount application is requested.
        Integer discountsFirst = 1;
        if(discountsFirst != null) {
            if(!discountArguments.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            androidx.constraintlayout.core.state.StateEnclosedWriter.appendEnclosed(discountsBuilder, '(', "first", ':');
            query._queryBuilder.append(discountsFirst.intValue());
            discountArgumentsEmpty = 0;
        }
        if(discountArgumentsEmpty == 0) {
            discountsBuilder.append(')');
        }
        query._queryBuilder.append('{');
        // edges and node are written by hand here. The two closing braces after the fragment close
        // node and edges, and the next one closes discountApplications.
        StringBuilder edgesBuilder = query._queryBuilder;
        edgesBuilder.append("edges");
        edgesBuilder.append('{');
        edgesBuilder.append("node");
        edgesBuilder.append('{');
        // DiscountFragments.ordinalOne supplies the discount application fields inside node.
        app.checkout.DiscountFragments.ordinalOne.defineDiscountApplication(new DiscountApplicationQuery(edgesBuilder));
        edgesBuilder.append('}').append('}');
        query._queryBuilder.append('}');
        query.field("totalPrice");
        query._queryBuilder.append('{');
        androidx.constraintlayout.core.state.StatePairWriter.appendPair(query._queryBuilder, "amount", ',', "currencyCode");
        query._queryBuilder.append('}');
        // Adds the field set defined by CheckoutFieldFragments.ordinalSeven at this point in the
        // selection.
        query.include(CheckoutFieldFragments.ordinalSeven);
        query.field("shippingAddress");
        query._queryBuilder.append('{');
        StringBuilder addressBuilder = query._queryBuilder;
        MailingAddressQuery addressQuery = new MailingAddressQuery(addressBuilder);
        // Each helper call is handed the address query and four field names; phone is added on its
        // own to finish the address selection.
        androidx.constraintlayout.core.state.StateFieldsWriter.startFields(addressQuery, "formattedArea", "company", "address1", "countryCodeV2");
        androidx.constraintlayout.core.state.StateFieldsWriter.startFields(addressQuery, "address2", "city", "province", "country");
        androidx.constraintlayout.core.state.StateFieldsWriter.startFields(addressQuery, "zip", "firstName", "lastName", "name");
        addressQuery.field("phone");
        query._queryBuilder.append('}');
        query.field("availableShippingRates");
        query._queryBuilder.append('{');
        StringBuilder ratesBuilder = query._queryBuilder;
        // These calls nest the selection by the braces passed in: shippingRates opens one, price
        // opens another, the amount pair closes price, and the title call closes shippingRates
        // before the next line closes availableShippingRates.
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(ratesBuilder, "ready", ',', "shippingRates", '{');
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(ratesBuilder, "handle", ',', "price", '{');
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(ratesBuilder, "amount", ',', "currencyCode", '}');
        androidx.constraintlayout.core.state.StateEnclosedWriter.appendEnclosed(ratesBuilder, ',', "title", '}');
        query._queryBuilder.append('}');
        query.field("shippingLine");
        query._queryBuilder.append('{');
        StringBuilder shippingLineBuilder = query._queryBuilder;
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(shippingLineBuilder, "handle", ',', "price", '{');
        androidx.constraintlayout.core.state.StatePairEndWriter.appendPairAndEnd(shippingLineBuilder, "amount", ',', "currencyCode", '}');
        // title comes after the closed price object with a leading comma, and then shippingLine is
        // closed.
        shippingLineBuilder.append(',').append("title");
        query._queryBuilder.append('}');
        query.field("lineItems");
        StringBuilder lineItemsBuilder = query._queryBuilder;
        Set<String> lineItemsArguments = new HashSet<String>();
        int lineItemsArgumentsEmpty = 1;
        // Up to 250 line items are requested. The set is new, so adding first always succeeds and
        // the throw branch is never taken here.
        Integer lineItemsFirst = 250;
        if(lineItemsFirst != null) {
            if(lineItemsArguments.add("first")) {
                androidx.constraintlayout.core.state.StateEnclosedWriter.appendEnclosed(lineItemsBuilder, '(', "first", ':');
                query._queryBuilder.append(lineItemsFirst.intValue());
                lineItemsArgumentsEmpty = 0;
            }
            else {
                throw new RuntimeException("Already specified argument first");
            }
        }

        if(lineItemsArgumentsEmpty == 0) {
            lineItemsBuilder.append(')');
        }

        query._queryBuilder.append('{');
        // Line-item edge and node fields come from CheckoutFragments.ordinalEight through the
        // connection query, written inside the braces around it.
        new CheckoutLineItemConnectionQuery(query._queryBuilder).edges(CheckoutFragments.ordinalEight);
        query._queryBuilder.append('}');
    }
}
