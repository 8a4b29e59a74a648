package androidx.constraintlayout.core.state;

public final class StateDelimiterWriter {
	/**
	 * Append a value and a delimiter, then hand an extra value to a writer.
	 *
	 * @param builder The StringBuilder to which the value should be appended.
	 * @param value The value to be appended.
	 * @param delimiter The character appended after the value.
	 * @param resource The writer that receives {@code extra}.
	 * @param extra The value passed to {@code resource}.
	 */
	public static void appendDelimited(
			StringBuilder builder, String value, char delimiter, com.shopify.buy3.Storefront.PricingValueQuery resource, String extra) {
		// builder gets only value then delimiter, e.g. "a" and ',' give "a,"; extra goes only to
		// resource, never to builder.
		builder.append(value);
		builder.append(delimiter);
		resource.inlineFragment(extra);
	}
}
