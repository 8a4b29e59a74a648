/*
 * Adds two points component-wise into a new PointF, leaving both inputs unchanged.
 */
package util;

import android.graphics.PointF;

public final class PointMath {
    public static PointF add(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }
}
