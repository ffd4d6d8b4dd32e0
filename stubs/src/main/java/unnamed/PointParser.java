/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the parser of points. */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

final class PointParser implements ValueParser<PointF> {
    static final PointParser INSTANCE = new PointParser();

    private PointParser() {
    }

    @Override
    public PointF parseValue(JsonReader reader, float scale) throws IOException {
        return JsonValues.readPoint(reader, scale);
    }
}
