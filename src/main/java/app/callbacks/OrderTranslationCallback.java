/*
 * Writes translated line-item and variant titles back into a list of Storefront order edges, then
 * forwards the list. Each parsed translation carries an order index and a line-item index that
 * locate the node whose response data is patched. The same list object goes to the next callback
 * with true on both success and failure.
 */
package app.callbacks;

public class OrderTranslationCallback implements app.shopify.callback.TranslationCallback {
    public final java.util.ArrayList fields;
    public final java.util.List orders;
    public final app.shopify.callback.TranslationCallback callback;

    public OrderTranslationCallback(java.util.ArrayList fields, java.util.List orders, app.shopify.callback.TranslationCallback callback) {
        this.fields = fields;
        this.orders = orders;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
        if (success) {
            // On success values[0] must be the response JSONObject. It is parsed against the
            // fields sent with the request.
            java.util.ArrayList<i18n.TranslationItem> translations = callbacks.TranslationClient.parseTranslations((org.json.JSONObject) values[0], fields);
            java.util.List target = orders;
            for (i18n.TranslationItem translation : translations) {
                if (translation.section.equals("order")) {
                    if (translation.key.equals("keyName")) {
                        java.lang.String text = translation.result;
                        // index selects the order edge and subIndex selects the line-item edge
                        // inside it. For example, index 1 with subIndex 0 patches the first line
                        // item of the second order. An index outside either list throws
                        // IndexOutOfBoundsException.
                        com.shopify.graphql.support.AbstractResponse node = ((com.shopify.buy3.Storefront.OrderLineItemEdge) ((com.shopify.buy3.Storefront.OrderEdge) target.get(translation.index)).getNode().getLineItems().getEdges()
                                .get(translation.subIndex)).getNode();
                        // The title is written straight into the node's responseData map under the
                        // title key, replacing the value the node was holding.
                        node.responseData.put("title", text);
                    } else if (translation.key.equals("keyVariantType")) {
                        java.lang.String text = translation.result;
                        // keyVariantType patches the title of the line item's variant, not the
                        // title of the line item itself.
                        com.shopify.graphql.support.AbstractResponse node = ((com.shopify.buy3.Storefront.OrderLineItemEdge) ((com.shopify.buy3.Storefront.OrderEdge) target.get(translation.index)).getNode().getLineItems().getEdges()
                                .get(translation.subIndex)).getNode().getVariant();
                        node.responseData.put("title", text);
                    }
                }
            }
            this.callback.onResult(true, target);
        } else {
            this.callback.onResult(true, this.orders);
        }
    }
}
