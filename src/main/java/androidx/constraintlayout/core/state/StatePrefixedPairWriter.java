/*
 * Appends a start character, then two strings joined by a separator, e.g. {a:b.
 */
package androidx.constraintlayout.core.state;

public final class StatePrefixedPairWriter {
	public static void appendPrefixedPair(StringBuilder builder, char start, String first, char separator, String second) {
		builder.append(start).append(first).append(separator).append(second);
	}
}
