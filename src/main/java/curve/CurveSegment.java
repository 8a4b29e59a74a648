/*
 * Holds one cubic curve step: two control points and the end point, each an absolute PointF.
 */
package curve;

import android.graphics.PointF;

/**
 * A cubic curve to {@code vertex}, with absolute control points.
 */
public final class CurveSegment {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    /**
     * The point where the curve ends.
     */
    public final PointF vertex;

    public CurveSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }
}
