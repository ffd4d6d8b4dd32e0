/*
 * Maps each key, by its index in FIELD_NAMES, to a parser for name, position, size, corner radius
 * or hidden. It then builds a RectangleShape once the object's keys run out.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

class RectangleShapeParser {

    /**
     * The index of each name is its case below: nm=0, p=1, s=2, r=3, hd=4. Reordering this list
     * silently remaps fields.
     */
    private static final JsonReader.ReaderOptions FIELD_NAMES = JsonReader.ReaderOptions.of("nm", "p", "s", "r", "hd");

    /**
     * Reads the fields of an object the reader is already inside. Absent keys stay null, or false
     * for hd, and unknown keys are skipped.
     */
    static RectangleShape parseShape(JsonReader reader, ParseContext composition) throws IOException {
        String name = null;
        AnimatablePointValue<PointF, PointF> position = null;
        AnimatableScaleValue size = null;
        FloatPropertyAnimation cornerRadius = null;
        boolean hidden = false;

        // For an object with only "p" and "hd": true, the loop selects index 1 and then 4, so
        // position and hidden are set while name, size and corner radius stay null.
        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // Position is parsed as a point animation and size as a scale animation.
                    position = PathValueParser.parsePosition(reader, composition);
                    break;
                case 2:
                    size = AnimatableParser.parseScale(reader, composition);
                    break;
                case 3:
                    // The corner radius uses the two-argument parseFloat, the scaled form that
                    // polystar radii also use.
                    cornerRadius = AnimatableParser.parseFloat(reader, composition);
                    break;
                case 4:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        return new RectangleShape(name, position, size, cornerRadius, hidden);
    }
}
