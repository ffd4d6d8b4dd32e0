/*
 * Stateless singleton parser that reads one JSON number as a float and multiplies it by the
 * caller's scale.
 */
package unnamed;

import java.io.IOException;

public class ScaledFloatParser implements ValueParser<Float> {
    public static final ScaledFloatParser INSTANCE = new ScaledFloatParser();

    private ScaledFloatParser() {
    }

    @Override
    public Float parseValue(JsonReader jsonReader, float scale) throws IOException {
        // For example, 0.5 read with scale 2 gives 1.0.
        return JsonValues.readFloat(jsonReader) * scale;
    }
}
