package androidx.constraintlayout.core.state;

public final class p_2 {
	public static void a(com.shopify.buy3.b_2.q7_2 query, String type, StringBuilder builder, String field, char end) {
		query.c(type);
		builder.append(field).append(end);
	}
}
