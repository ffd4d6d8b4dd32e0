/*
 * Builds a TrimPath from the fields of one JSON object. Start, end and offset are read as
 * animatable floats, along with a name, a type id and a hidden flag.
 */
package unnamed;

import java.io.IOException;

class TrimPathParser {
    /**
     * The order matters: selectName returns the position of the matched name, so "nm" gives 3 and
     * reaches the name case.
     */
    private static JsonReader.ReaderOptions NAMES = JsonReader.ReaderOptions.of("s", "e", "o", "nm", "m", "hd");

    static TrimPath parse(JsonReader reader, ParseContext context) throws IOException {
        String name = null;
        TrimPath.Type type = null;
        AnimatableFloat start = null;
        AnimatableFloat end = null;
        AnimatableFloat offset = null;
        boolean hidden = false;

        // No beginObject or endObject is called here, so the reader must already be inside the
        // object.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    start = AnimatableParser.parseFloat(reader, context, false);
                    break;
                case 1:
                    end = AnimatableParser.parseFloat(reader, context, false);
                    break;
                case 2:
                    offset = AnimatableParser.parseFloat(reader, context, false);
                    break;
                case 3:
                    name = reader.nextString();
                    break;
                case 4:
                    // The integer id is mapped to a type by TrimPath.Type.forId.
                    type = TrimPath.Type.forId(reader.nextInt());
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // Unknown names are skipped together with their values.
                    reader.skipValue();
                    break;
            }
        }

        // Fields missing from the JSON stay null, and hidden stays false.
        return new TrimPath(name, type, start, end, offset, hidden);
    }
}
