/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: JSON number helpers (parser.JsonUtils). */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

final class JsonValues {
    private JsonValues() {
    }

    /** A number, or the first number of an array. */
    static float readFloat(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            float value = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return value;
        }
        return (float) reader.nextDouble();
    }

    static PointF readPoint(JsonReader reader, float scale) throws IOException {
        // Only the array form is read; Lottie's JsonUtils.jsonToPoint also takes a bare number
        // pair and an x/y object.
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return new PointF(x * scale, y * scale);
    }
}
