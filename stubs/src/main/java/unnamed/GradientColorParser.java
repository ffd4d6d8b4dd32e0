/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the parser of gradient colors. */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class GradientColorParser implements ValueParser<float[]> {
    private final int points;

    GradientColorParser(int points) {
        this.points = points;
    }

    /** The stops as written: position, r, g, b for each of the points. */
    @Override
    public float[] parseValue(JsonReader reader, float scale) throws IOException {
        List<Float> values = new ArrayList<>();
        boolean array = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (array) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            values.add((float) reader.nextDouble());
        }
        if (array) {
            reader.endArray();
        }
        // Values past points * 4 are read and then dropped, where Lottie's parser goes on to read
        // them as opacity stops.
        float[] stops = new float[Math.min(values.size(), points * 4)];
        for (int i = 0; i < stops.length; i++) {
            stops[i] = values.get(i);
        }
        return stops;
    }
}
