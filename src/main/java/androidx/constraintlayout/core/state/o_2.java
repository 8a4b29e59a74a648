package androidx.constraintlayout.core.state;

public final class o_2 {
	public static void a(graphql.QueryNode<?> query, String first, String second, String third, String fourth) {
		query.field(first);
		query.field(second);
		query.field(third);
		query.field(fourth);
	}
}
