package androidx.constraintlayout.core.state;

public final class r_2 {
	public static void a(StringBuilder builder, char start, String first, char separator, String second) {
		builder.append(start).append(first).append(separator).append(second);
	}
}
