/*
 * Immutable holder of a path's start point, closed flag and curve segments; the constructor keeps
 * the given PointF and list as passed, so later changes to them show through.
 */
package model;

import android.graphics.PointF;

import curve.CurveSegment;

import java.util.List;

/**
 * A path from its initial point through curve segments, closed or open.
 */
public final class ShapePath {
    public final PointF initialPoint;
    public final boolean closed;
    public final List<CurveSegment> segments;

    public ShapePath(PointF initialPoint, boolean closed, List<CurveSegment> segments) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.segments = segments;
    }
}
