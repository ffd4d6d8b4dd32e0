/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the parser of the shapes in a group (parser.ContentModelParser). */
package unnamed;

import java.io.IOException;

final class ShapeParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("ty");

    private ShapeParser() {
    }

    /** One shape of a group, read by its type; a type read here gives null. */
    static Object parse(JsonReader reader, ParseContext composition) throws IOException {
        reader.beginObject();
        String type = null;
        while (reader.hasNext()) {
            if (reader.selectName(NAMES) == 0) {
                type = reader.nextString();
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        if (type != null) {
            // Every type warns and gives null here; Lottie's parser returns a model for each type
            // it knows and warns only for the rest.
            composition.addWarning("Unknown shape type " + type);
        }
        return null;
    }
}
