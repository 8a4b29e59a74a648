/*
 * Adds four named fields to a query node, in the order given.
 */
package androidx.constraintlayout.core.state;

public final class StateFieldsWriter {
	public static void startFields(graphql.QueryNode<?> query, String first, String second, String third, String fourth) {
		query.field(first);
		query.field(second);
		query.field(third);
		query.field(fourth);
	}
}
