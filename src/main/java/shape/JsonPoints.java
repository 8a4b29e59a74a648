/*
 * Reads scaled points from nested JSON arrays through Android's streaming JsonReader, consuming
 * exactly the outer array.
 */
package shape;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JsonPoints {
    /** Reads an array of [x, y, ...] arrays into scaled points; values after y are skipped. */
    public static List<PointF> readPoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // Each inner array must open with two numbers; with fewer, nextDouble throws and no
            // list is returned.
            reader.beginArray();
            float x = (float) reader.nextDouble();
            float y = (float) reader.nextDouble();
            // Skipping leftovers lets endArray succeed; e.g. [[1, 2, 0], [3, 4]] at scale 2 gives
            // (2, 4) and (6, 8).
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            points.add(new PointF(x * scale, y * scale));
        }
        reader.endArray();
        return points;
    }
}
