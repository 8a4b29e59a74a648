/*
 * Appends a field name and its opening character to query text, and returns a new
 * CheckoutQueryBuilder for the inner selection.
 */
package androidx.constraintlayout.core.state;

public final class StateCheckoutFieldWriter {
	/**
	 * Opens the field; the returned definition writes the checkout selection inside it.
	 */
	public static com.shopify.buy3.Storefront.CheckoutQueryDefinition openField(StringBuilder builder, String field, char open) {
		builder.append(field).append(open);
		return new app.shopify.callback.CheckoutQueryBuilder();
	}
}
