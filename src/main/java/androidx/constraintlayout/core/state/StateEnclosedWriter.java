/*
 * Appends a value wrapped between a start and an end character.
 */
package androidx.constraintlayout.core.state;

public final class StateEnclosedWriter {
	public static void appendEnclosed(StringBuilder builder, char start, String value, char end) {
		builder.append(start).append(value).append(end);
	}
}
