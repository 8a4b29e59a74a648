/*
 * Writes the orders list selection onto a Storefront order query by naming fields and appending
 * raw selection text after them.
 */
package queries;

import com.shopify.buy3.Storefront;

/**
 * The order fields of the orders list; line item titles are what OrderTranslationCallback translates.
 */
public enum OrderQueryDefinitions {
    ORDER_FIELDS;

    public void define(Storefront.OrderQuery query) {
        androidx.constraintlayout.core.state.StateFieldsWriter.startFields(query, "orderNumber", "name", "processedAt", "statusUrl");
        query.field("totalPrice");
        // field writes only the name, so the amount and currency sub-selection is appended
        // straight after it; swapping these two calls breaks the query text.
        query._queryBuilder.append("{amount,currencyCode}");
        query.field("lineItems");
        // Fetches at most 250 line items per order, each with title, quantity and the variant's
        // id, title, image url and price.
        query._queryBuilder.append("(first:250){edges{node{title,quantity,variant{id,title,image{url},price{amount,currencyCode}}}}}");
    }
}
