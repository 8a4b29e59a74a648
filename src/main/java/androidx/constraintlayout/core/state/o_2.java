package androidx.constraintlayout.core.state;

public final class o_2 {
	public static void a(graphql.QueryNode<?> query, String first, String second, String third, String fourth) {
		query.b(first);
		query.b(second);
		query.b(third);
		query.b(fourth);
	}
}
