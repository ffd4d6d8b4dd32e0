/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the parser of color values (parser.ColorParser). */
package unnamed;

import java.io.IOException;

final class DoubleValueParser implements ValueParser<Integer> {
    static final DoubleValueParser INSTANCE = new DoubleValueParser();

    private DoubleValueParser() {
    }

    @Override
    public Integer parseValue(JsonReader reader, float scale) throws IOException {
        // Lottie's color parser keeps the alpha part and leaves parts already in the 0 to 255
        // range unscaled; this parser does neither.
        return ColorParser.parseColor(reader);
    }
}
