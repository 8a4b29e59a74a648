package androidx.constraintlayout.core.state;


public final class StateTextWriter {
	public static void appendDelimited(
			StringBuilder builder, com.shopify.buy3.b_2.f2_2 visitReferences, char start, char end, String delimiter) {
		com.shopify.buy3.b_2.e2_2 writer = new com.shopify.buy3.b_2.e2_2(builder);
		visitReferences.a(writer);

		// start, end and delimiter follow the visitor's output, e.g. '(' ')' "," add "()," at the
		// end.
		builder.append(start);
		builder.append(end);
		builder.append(delimiter);
	}

}
