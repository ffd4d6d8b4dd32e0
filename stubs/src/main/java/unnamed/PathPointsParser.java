/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the points of a path (parser.JsonUtils.jsonToPoints). */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class PathPointsParser {
    private PathPointsParser() {
    }

    static List<PointF> parsePoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            points.add(JsonValues.readPoint(reader, scale));
        }
        reader.endArray();
        return points;
    }
}
