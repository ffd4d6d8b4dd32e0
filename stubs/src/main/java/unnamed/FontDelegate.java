/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the app's own fonts for text layers (FontAssetDelegate). */
package unnamed;

import android.graphics.Typeface;

public class FontDelegate {
    public Typeface loadFont(String fontFamily) {
        return null;
    }

    public String fontPath(String fontFamily) {
        return null;
    }
}
