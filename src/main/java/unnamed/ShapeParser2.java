package unnamed;

import android.graphics.PointF;

import java.io.IOException;

class ShapeParser2 {

    /**
     * The index of each name is its case below: nm=0, p=1, s=2, r=3, hd=4. Reordering this list
     * silently remaps fields.
     */
    private static final JsonReader.ReaderOptions FIELD_NAMES = JsonReader.ReaderOptions.of("nm", "p", "s", "r", "hd");

    /**
     * Reads the fields of an object the reader is already inside. Absent keys stay null, or false
     * for hd, and unknown keys are skipped.
     */
    static RectangleShape parseShape(JsonReader reader, ParseContext com) throws IOException {
        String str = null;
        AnimatablePointValue<PointF, PointF> animatablePointValue = null;
        AnimatableScaleValue animatableScaleValue = null;
        FloatPropertyAnimation animatableFloatValue = null;
        boolean z = false;

        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    str = reader.nextString();
                    break;
                case 1:
                    animatablePointValue = PathValueParser.parsePosition(reader, com);
                    break;
                case 2:
                    animatableScaleValue = AnimatableParser.parseScale(reader, com);
                    break;
                case 3:
                    animatableFloatValue = AnimatableParser.parseFloat(reader, com);
                    break;
                case 4:
                    z = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        return new RectangleShape(str, animatablePointValue, animatableScaleValue, animatableFloatValue, z);
    }
}
