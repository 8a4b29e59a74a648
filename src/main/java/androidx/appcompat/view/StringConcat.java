package androidx.appcompat.view;

/**
 * String concatenation outline.
 */
public final class StringConcat {
    public static String concat(String first, String second) {
        return first + second;
    }
}
