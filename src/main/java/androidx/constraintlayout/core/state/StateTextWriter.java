/*
 * Wraps the builder in a CheckoutQuery, lets the given definition write into it through define,
 * then appends the start character, end character and delimiter.
 */
package androidx.constraintlayout.core.state;


public final class StateTextWriter {
	public static void appendDelimited(
			StringBuilder builder, com.shopify.buy3.Storefront.CheckoutQueryDefinition visitReferences, char start, char end, String delimiter) {
		com.shopify.buy3.Storefront.CheckoutQuery writer = new com.shopify.buy3.Storefront.CheckoutQuery(builder);
		visitReferences.define(writer);

		builder.append(start);
		builder.append(end);
		builder.append(delimiter);
	}

}
