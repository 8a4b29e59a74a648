/*
 * Starts a typed inline fragment on a pricing query, then appends a field and an end character to
 * the text.
 */
package androidx.constraintlayout.core.state;

public final class StateInlineFragmentWriter {
	public static void appendInlineFragment(com.shopify.buy3.Storefront.PricingValueQuery query, String type, StringBuilder builder, String field, char end) {
		query.inlineFragment(type);
		builder.append(field).append(end);
	}
}
