/*
 * Reads one JSON shape object into a ShapePath: a closed flag under c and three point lists under
 * v, i and o, each read by JsonPoints with the given scale. The v points are the path's anchors.
 * Each i and o entry is combined with its vertex by PointMath.add to give the two control points
 * of a CurveSegment that ends at the next vertex. The object may arrive wrapped in an array.
 */
package shape;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import curve.CurveSegment;
import model.ShapePath;
import util.PointMath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 形状数据的解析器
 */
public class ShapeDataParser implements JsonValueParser<ShapePath> {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

    @Override
    public ShapePath parse(JsonReader reader, float scale) throws IOException {
        // 初始化变量
        // 是否开启闭合
        boolean closed = false;
        // 所有的顶点
        List<PointF> vertices = null;
        List<PointF> inList = null;
        List<PointF> outList = null;
        // A leading array is entered only to read its first object; it is closed afterwards only
        // if END_ARRAY is the next token.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
        }
        // 开始读取数据
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "c":
                    closed = reader.nextBoolean();
                    break;
                case "v":
                    vertices = JsonPoints.readPoints(reader, scale);
                    break;
                case "i":
                    inList = JsonPoints.readPoints(reader, scale);
                    break;
                case "o":
                    outList = JsonPoints.readPoints(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (reader.peek() == JsonToken.END_ARRAY) {
            reader.endArray();
        }
        // All three lists are required even for an empty shape; a missing one throws
        // IllegalArgumentException.
        if (vertices == null || inList == null || outList == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // No vertices gives an open path at the origin with no segments, whatever c held.
        if (vertices.isEmpty()) {
            return new ShapePath(new PointF(), false, Collections.emptyList());
        }
        // The i and o lists must be at least as long as v, or get() throws
        // IndexOutOfBoundsException.
        int pointCount = vertices.size();
        PointF startPoint = vertices.get(0);
        List<CurveSegment> segmentList = new ArrayList<>(pointCount);
        // Segment i runs from vertex i-1 to vertex i, using the out offset of the previous vertex
        // and the in offset of this one, so n vertices give n-1 segments.
        for (int i = 1; i < pointCount; i++) {
            // 要绘制的种子当前的顶点
            PointF seedVertex = vertices.get(i);
            // 前一个顶点
            PointF prePoint = vertices.get(i - 1);

            // pre的 out
            PointF preOut = outList.get(i - 1);
            // seed的 in
            PointF seedIn = inList.get(i);

            // pre的 out
            PointF newPreOut = PointMath.add(prePoint, preOut);
            // seed的 in
            PointF newSeedIn = PointMath.add(seedVertex, seedIn);
            segmentList.add(new CurveSegment(newPreOut, newSeedIn, seedVertex));
        }
        // Closing adds one more segment from the last vertex back to vertex 0, so 3 closed
        // vertices give 3 segments, the third built from o[2] and i[0].
        if (closed) {// 闭合形状
            // 要绘制的种子当前的顶点
            PointF seedVertex = vertices.get(0);
            // 前一个顶点
            PointF prePoint = vertices.get(pointCount - 1);

            // pre的 out
            PointF preOut = outList.get(pointCount - 1);
            // seed的 in
            PointF seedIn = inList.get(0);

            // pre的 out
            PointF newPreOut = PointMath.add(prePoint, preOut);
            // seed的 in
            PointF newSeedIn = PointMath.add(seedVertex, seedIn);
            segmentList.add(new CurveSegment(newPreOut, newSeedIn, seedVertex));
        }
        // 返回解析的形状
        return new ShapePath(startPoint, closed, segmentList);
    }
}
