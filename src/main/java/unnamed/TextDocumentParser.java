/*
 * Parses one JSON object into a TextDocument, opening and closing the object itself. Keys are read
 * by their position in NAMES, and each missing key keeps its default. A single stateless instance
 * is shared through INSTANCE.
 */
package unnamed;

import java.io.IOException;

public class TextDocumentParser implements ValueParser<TextDocument> {
    public static final TextDocumentParser INSTANCE = new TextDocumentParser();
    /**
     * Positions map to text, font family, size, justification, tracking, line height, line
     * spacing, fill color, stroke color, stroke width and fill-over-stroke; each position is the
     * matching case number.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

    private TextDocumentParser() {
    }

    @Override
    public TextDocument parseValue(JsonReader reader, float scale) throws IOException {
        // Justification is CENTER unless a valid "j" code says otherwise.
        TextDocument.Justification justification = TextDocument.Justification.CENTER;
        reader.beginObject();
        int fillColor = 0;
        String text = null;
        String fontFamily = null;
        float fontSize = 0.0f;
        float lineHeight = 0.0f;
        int strokeColor = 0;
        float lineSpacing = 0.0f;
        // Fill-over-stroke defaults to true; the numeric fields default to 0, and the strings to
        // null.
        boolean fillOverStroke = true;
        int tracking = 0;
        float strokeWidth = 0.0f;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    text = reader.nextString();
                    break;
                case 1:
                    fontFamily = reader.nextString();
                    break;
                case 2:
                    fontSize = (float) reader.nextDouble();
                    break;
                case 3:
                    int justificationInt = reader.nextInt();
                    // Accepts codes from 0 up to CENTER's ordinal; any other code falls back to
                    // CENTER. For example, if CENTER's ordinal is 2, codes 0 to 2 pick their
                    // constant, while 3 or -1 give CENTER.
                    if (justificationInt <= TextDocument.Justification.CENTER.ordinal() && justificationInt >= 0) {
                        justification = TextDocument.Justification.values()[justificationInt];
                        break;
                    } else {
                        justification = TextDocument.Justification.CENTER;
                        break;
                    }
                case 4:
                    tracking = reader.nextInt();
                    break;
                case 5:
                    lineHeight = (float) reader.nextDouble();
                    break;
                case 6:
                    lineSpacing = (float) reader.nextDouble();
                    break;
                case 7:
                    // Both colors go through ColorParser and are stored as packed ints.
                    fillColor = ColorParser.parseColor(reader);
                    break;
                case 8:
                    strokeColor = ColorParser.parseColor(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.nextDouble();
                    break;
                case 10:
                    fillOverStroke = reader.nextBoolean();
                    break;
                default:
                    // Unknown keys are skipped together with their values.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Text and font family are null when their keys are absent.
        return new TextDocument(text, fontFamily, fontSize, justification, tracking, lineHeight, lineSpacing, fillColor, strokeColor, strokeWidth, fillOverStroke);
    }
}
