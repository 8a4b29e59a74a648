// Stand-in for the media player library's Util.
package w4;

public final class b0_2 {
    public static int a = android.os.Build.VERSION.SDK_INT;
}
