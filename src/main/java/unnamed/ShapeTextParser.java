/*
 * Reads one JSON object describing a single character into a TextDocument: the character, size,
 * width, style, font family and the shape groups nested under data.shapes. Each shape entry is
 * handed to ShapeParser and cast to ShapeGroup.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeTextParser {
    /**
     * The order fixes the selectName indices, from ch at 0 to data at 5.
     */
    private static final JsonReader.ReaderOptions FIELD_NAMES = JsonReader.ReaderOptions.of("ch", "size", "w", "style", "fFamily", "data");
    private static final JsonReader.ReaderOptions SHAPES_NAME = JsonReader.ReaderOptions.of("shapes");

    static TextDocument parseCharacter(JsonReader reader, ParseContext parseContext) throws IOException {
        List<ShapeGroup> shapes = new ArrayList<>();
        // These values stay in place for absent keys: null strings, zero numbers and the '\0'
        // character.
        String style = null, fontFamily = null;
        double size = 0, width = 0;
        char ch = '\0';

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // Only the first character is kept; an empty string throws
                    // StringIndexOutOfBoundsException.
                    ch = reader.nextString().charAt(0);
                    break;
                case 1:
                    size = reader.nextDouble();
                    break;
                case 2:
                    width = reader.nextDouble();
                    break;
                case 3:
                    style = reader.nextString();
                    break;
                case 4:
                    fontFamily = reader.nextString();
                    break;
                case 5:
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(SHAPES_NAME)) {
                            case 0:
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    // Throws ClassCastException if ShapeParser returns anything
                                    // other than a ShapeGroup.
                                    ShapeGroup group = (ShapeGroup) ShapeParser.parse(reader, parseContext);
                                    shapes.add(group);
                                }
                                reader.endArray();
                                break;
                            // Keys other than shapes inside data are skipped along with their
                            // values.
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        return new TextDocument(shapes, ch, size, width, style, fontFamily);
    }

}
