/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the keyframe parser (parser.KeyframeParser). */
package unnamed;

import java.io.IOException;

final class InterpolatorFactory {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("t", "s", "e");

    private InterpolatorFactory() {
    }

    /** Reads one keyframe: "t" its start frame, "s" and "e" its values; a plain value is static. */
    static <T> Keyframe<T> parseKeyframe(JsonReader reader, ParseContext composition, float scale,
                                         ValueParser<T> valueParser, boolean animated) throws IOException {
        if (!animated) {
            T value = valueParser.parseValue(reader, scale);
            return new Keyframe<>(value, value, 0f, Float.MAX_VALUE);
        }
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parseValue(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parseValue(reader, scale);
                    break;
                // Easing ("i", "o"), hold ("h") and path tangents are skipped here; Lottie's
                // KeyframeParser reads them into interpolators and tangents.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new Keyframe<>(startValue, endValue, startFrame, null);
    }
}
