// Stand-in for an outlined helper of the appcompat drawables: (x - y) * t + z, a linear blend.
package androidx.appcompat.graphics.drawable;

public final class a_2 {
    public static float a(float x, float y, float t, float z) {
        return (x - y) * t + z;
    }
}
