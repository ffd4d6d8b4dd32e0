/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the parser of integer values. */
package unnamed;

import java.io.IOException;

final class IntegerValueParser implements ValueParser<Integer> {
    static final IntegerValueParser INSTANCE = new IntegerValueParser();

    private IntegerValueParser() {
    }

    @Override
    public Integer parseValue(JsonReader reader, float scale) throws IOException {
        return Math.round(JsonValues.readFloat(reader) * scale);
    }
}
