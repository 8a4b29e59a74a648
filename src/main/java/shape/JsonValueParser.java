/*
 * Contract for reading one value of type T from a JSON stream, scaled by a factor.
 */
package shape;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonValueParser<T> {
    T parse(JsonReader reader, float scale) throws IOException;
}
