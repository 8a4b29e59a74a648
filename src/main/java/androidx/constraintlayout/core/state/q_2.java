package androidx.constraintlayout.core.state;

public final class q_2 {
	public static void a(StringBuilder builder, char start, String value, char end) {
		builder.append(start).append(value).append(end);
	}
}
