// Stand-in for an outlined helper of the media support library: a builder started with a string.
package android.support.v4.media;

public final class e_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder().append(s);
    }
}
