package androidx.appcompat.view;

/**
 * String concatenation outline.
 */
public final class a_2 {
    public static String a(String first, String second) {
        return first + second;
    }
}
