package queries;

import com.shopify.buy3.b_2;

/**
 * The order fields of the orders list; line item titles are what OrderTranslationCallback translates.
 */
public enum OrderQueryDefinitions {
    ORDER_FIELDS;

    public void define(b_2.c7_2 query) {
        androidx.constraintlayout.core.state.o_2.a(query, "orderNumber", "name", "processedAt", "statusUrl");
        query.b("totalPrice");
        query.a.append("{amount,currencyCode}");
        query.b("lineItems");
        query.a.append("(first:250){edges{node{title,quantity,variant{id,title,image{url},price{amount,currencyCode}}}}}");
    }
}
