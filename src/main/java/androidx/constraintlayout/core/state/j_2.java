package androidx.constraintlayout.core.state;

public final class j_2 {
	public static void a(StringBuilder builder, String first, char separator, String second) {
		builder.append(first).append(separator).append(second);
	}
}
