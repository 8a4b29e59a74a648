/*
 * Appends first, separator, second and end in order, e.g. "a", ':', "b", '}' gives a:b}.
 */
package androidx.constraintlayout.core.state;

public final class StatePairEndWriter {
	public static void appendPairAndEnd(StringBuilder builder, String first, char separator, String second, char end) {
		builder.append(first).append(separator).append(second).append(end);
	}
}
