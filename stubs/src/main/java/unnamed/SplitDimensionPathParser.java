/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the parser of paths given by parts. */
package unnamed;

import java.io.IOException;

final class SplitDimensionPathParser implements ValueParser<ShapeData> {
    static final SplitDimensionPathParser INSTANCE = new SplitDimensionPathParser();

    private SplitDimensionPathParser() {
    }

    @Override
    public ShapeData parseValue(JsonReader reader, float scale) throws IOException {
        return ShapeDataParser.INSTANCE.parseValue(reader, scale);
    }
}
