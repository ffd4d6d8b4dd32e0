/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the color of a text or shape (parser.JsonUtils.jsonToColor). */
package unnamed;

import android.graphics.Color;

import java.io.IOException;

final class ColorParser {
    private ColorParser() {
    }

    /** A color written as [r, g, b(, a)] with parts from 0 to 1. */
    static int parseColor(JsonReader reader) throws IOException {
        reader.beginArray();
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }
}
