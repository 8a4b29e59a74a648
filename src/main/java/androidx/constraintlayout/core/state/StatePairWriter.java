/*
 * Appends two strings joined by one separator character, like key:value.
 */
package androidx.constraintlayout.core.state;

public final class StatePairWriter {
	public static void appendPair(StringBuilder builder, String first, char separator, String second) {
		builder.append(first).append(separator).append(second);
	}
}
