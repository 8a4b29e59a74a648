/*
 * Checks how ShapeDataParser reads a shape's vertex (v), in-tangent (i) and out-tangent (o) lists
 * into a ShapePath scaled by 2. text truncates points to int x,y pairs for the comparisons.
 */
package shape;

import static org.junit.Assert.*;

import android.graphics.PointF;
import android.util.JsonReader;
import curve.CurveSegment;
import java.io.IOException;
import java.io.StringReader;
import model.ShapePath;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeDataParserTest {
    static ShapePath parse(String json) throws IOException {
        return ShapeDataParser.INSTANCE.parse(new JsonReader(new StringReader(json)), 2f);
    }

    static String text(PointF... points) {
        StringBuilder sb = new StringBuilder();
        for (PointF p : points) {
            sb.append(sb.length() > 0 ? " " : "").append((int) p.x).append(',').append((int) p.y);
        }
        return sb.toString();
    }

    static String text(CurveSegment segment) {
        return text(segment.controlPoint1, segment.controlPoint2, segment.vertex);
    }

    @Test
    public void closedAndOpenShapes() throws IOException {
        ShapePath closed = parse("[{\"c\":true,\"v\":[[0,0],[10,0]],\"i\":[[0,0],[-1,0]],\"o\":[[5,0],[0,0]]}]");
        assertTrue(closed.closed);
        assertEquals("0,0", text(closed.initialPoint));
        assertEquals(2, closed.segments.size());
        // (0,0)+(5,0) and (10,0)+(-1,0), each scaled by 2, give 10,0 and 18,0, ending at 20,0. The
        // closing segment then runs back to the first vertex.
        assertEquals("10,0 18,0 20,0", text(closed.segments.get(0)));
        assertEquals("20,0 0,0 0,0", text(closed.segments.get(1)));

        // A bare object parses as well as an array, nm is ignored, and the extra vertex coordinate
        // 9 is dropped.
        ShapePath open = parse("{\"nm\":\"Path 1\",\"c\":false,\"v\":[[1,2,9],[3,4]],\"i\":[[0,0],[1,1]],\"o\":[[1,0],[0,0]]}");
        assertFalse(open.closed);
        assertEquals("2,4", text(open.initialPoint));
        assertEquals(1, open.segments.size());
        // (1,2)+(1,0) and (3,4)+(1,1), each scaled by 2, give 4,4 and 8,10, ending at (3,4)×2 =
        // 6,8.
        assertEquals("4,4 8,10 6,8", text(open.segments.get(0)));
    }

    @Test
    public void missingListRejectedEmptyVerticesOpenPath() throws IOException {
        assertThrows(IllegalArgumentException.class, () -> parse("{\"i\":[],\"o\":[]}"));
        assertThrows(IllegalArgumentException.class, () -> parse("{\"v\":[],\"o\":[]}"));
        assertThrows(IllegalArgumentException.class, () -> parse("{\"v\":[],\"i\":[]}"));
        // With no vertices, c:true is not kept: the path is open, starts at 0,0 and has no
        // segments.
        ShapePath empty = parse("{\"c\":true,\"v\":[],\"i\":[],\"o\":[]}");
        assertFalse(empty.closed);
        assertEquals("0,0", text(empty.initialPoint));
        assertTrue(empty.segments.isEmpty());
    }
}
