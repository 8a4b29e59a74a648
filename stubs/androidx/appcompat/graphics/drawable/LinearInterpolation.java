// Stand-in for an outlined helper of the appcompat drawables: (x - y) * t + z, a linear blend.
package androidx.appcompat.graphics.drawable;

public final class LinearInterpolation {
    public static float lerp(float x, float y, float t, float z) {
        return (x - y) * t + z;
    }
}
