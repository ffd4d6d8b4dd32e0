/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the parser of scales. */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

final class ScaleParser implements ValueParser<PointF> {
    static final ScaleParser INSTANCE = new ScaleParser();

    private ScaleParser() {
    }

    /** Scales are written in percent. */
    @Override
    public PointF parseValue(JsonReader reader, float scale) throws IOException {
        PointF percent = JsonValues.readPoint(reader, scale);
        return new PointF(percent.x / 100f, percent.y / 100f);
    }
}
