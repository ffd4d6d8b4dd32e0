/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: a text document or a font character. */
package unnamed;

import java.util.List;

public class TextDocument {
    public enum Justification {
        LEFT_ALIGN, RIGHT_ALIGN, CENTER
    }

    final String text;
    final String fontFamily;
    final float size;
    final Justification justification;
    final List<ShapeGroup> shapes;
    final char character;

    /** A text of a text layer (model.DocumentData). */
    public TextDocument(String text, String fontFamily, float size, Justification justification, int tracking,
                        float lineHeight, float baselineShift, int color, int strokeColor, float strokeWidth,
                        boolean strokeOverFill) {
        // Tracking, line height, baseline shift, colors, stroke width and stroke order are dropped
        // here, while Lottie's DocumentData keeps each of them.
        this.text = text;
        this.fontFamily = fontFamily;
        this.size = size;
        this.justification = justification;
        this.shapes = null;
        this.character = 0;
    }

    /** A character of a font drawn from shapes (model.FontCharacter). */
    public TextDocument(List<ShapeGroup> shapes, char character, double size, double width, String style, String fontFamily) {
        // Width and style are dropped here, while Lottie's FontCharacter keeps both.
        this.text = String.valueOf(character);
        this.fontFamily = fontFamily;
        this.size = (float) size;
        this.justification = Justification.LEFT_ALIGN;
        this.shapes = shapes;
        this.character = character;
    }
}
