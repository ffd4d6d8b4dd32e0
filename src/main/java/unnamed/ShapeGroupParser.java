/*
 * Reads one stroke-like shape from JSON into a ShapeGroup, key by key, keeping defaults for any
 * key that is absent. The reader must already be inside the object; this method neither opens nor
 * closes it. Short keys are matched by their position in NAMES: name, color, width, opacity, line
 * cap, line join, miter limit, hidden and a dash array. Dash entries typed d or g go into the dash
 * list and set the composition's dash flag, and one typed o becomes the offset.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeGroupParser {
    /**
     * Order matters: selectName returns the position in this list, and the switch cases below are
     * numbered to match.
     */
    private static JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");
    private static final JsonReader.Options VALUE_NAMES = JsonReader.Options.of("n", "v");

    ShapeGroupParser() {
    }

    static ShapeGroup parse(JsonReader reader, ParseContext composition) throws IOException {
        IntegerAnimationFactory color = null;
        AnimatablePoint opacity = null;
        FloatPropertyAnimation width = null;
        FloatPropertyAnimation offset = null;
        ShapeGroup.LineCapType capType = null;
        ShapeGroup.LineJoinType joinType = null;
        String name = null;
        boolean hidden = false;
        // Stays empty when there is no "d" key.
        List<FloatPropertyAnimation> dashPattern = new ArrayList();
        // Defaults when keys are missing: miter limit 0, not hidden, and every other field null.
        float miterLimit = 0.0f;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = AnimatableParser.parseDoubleValue(reader, composition);
                    break;
                case 2:
                    width = AnimatableParser.parseFloat(reader, composition);
                    break;
                case 3:
                    opacity = AnimatableParser.parseInteger(reader, composition);
                    break;
                case 4:
                    // Cap and join codes are 1-based, so code 1 picks the first constant. Code 0
                    // or a code past the count throws ArrayIndexOutOfBoundsException.
                    capType = ShapeGroup.LineCapType.values()[reader.nextInt() - 1];
                    break;
                case 5:
                    joinType = ShapeGroup.LineJoinType.values()[reader.nextInt() - 1];
                    break;
                case 6:
                    miterLimit = (float) reader.nextDouble();
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                case 8:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each dash entry holds a type n and a value v. An entry without n throws
                        // NullPointerException at the switch below.
                        String n = null;
                        FloatPropertyAnimation val = null;
                        // Each array element is its own object.
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.selectName(VALUE_NAMES)) {
                                case 0:
                                    n = reader.nextString();
                                    break;
                                case 1:
                                    val = AnimatableParser.parseFloat(reader, composition);
                                    break;
                                // Unknown keys inside a dash entry are skipped along with their
                                // values.
                                default:
                                    reader.skipName();
                                    reader.skipValue();
                                    break;
                            }
                        }
                        reader.endObject();
                        // Types other than o, d and g are dropped.
                        switch (n) {
                            case "o":
                                // A later "o" entry replaces an earlier offset.
                                offset = val;
                                break;
                            case "d":
                            case "g":
                                // The flag is set on the shared composition and is never cleared
                                // here.
                                composition.setHasDashPattern(true);
                                dashPattern.add(val);
                                break;
                        }
                    }
                    reader.endArray();
                    // A single dash value is doubled so dash and gap match; for example [4]
                    // becomes [4, 4], with the same object in both slots. Two or more entries are
                    // left as they are.
                    if (dashPattern.size() == 1) {
                        dashPattern.add(dashPattern.get(0));
                    }
                    break;
                default:
                    // The value of any other top-level key is skipped.
                    reader.skipValue();
                    break;
            }
        }
        return new ShapeGroup(name, offset, dashPattern, color, opacity, width, capType, joinType, miterLimit, hidden);
    }
}
