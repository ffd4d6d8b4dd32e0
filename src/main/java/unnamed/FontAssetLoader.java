/*
 * Turns a font family name and a style string into a Typeface, loading font files from the assets
 * folder and caching the results at two levels. getTypeface first checks a cache keyed by family
 * and style. On a miss, loadTypeface finds or loads the unstyled face, which is cached per family
 * name, and styleTypeface derives the styled variant from it. The asset manager comes from the
 * callback's View context and stays null for any other callback.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontAssetLoader {

    /**
     * This single key object is reset through set() on every lookup instead of a new key being
     * made for each call.
     */
    private final FontKey<String> fontKey = new FontKey<>();
    private final Map<FontKey<String>, Typeface> typefaceCache = new HashMap<>();
    private final Map<String, Typeface> typefacesByName = new HashMap<>();

    private FontDelegate textDelegate;

    private final AssetManager assetManager;

    private String fileExtension = ".ttf";

    public FontAssetLoader(Drawable.Callback callback, FontDelegate textDelegate) {
        this.textDelegate = textDelegate;
        if (!(callback instanceof View)) {
            LogFacade.logInfo("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
        } else {
            assetManager = ((View) callback).getContext().getAssets();
        }
    }

    public void setTextDelegate(FontDelegate textDelegate) {
        this.textDelegate = textDelegate;
    }

    public Typeface getTypeface(String fontFamily, String style) {
        fontKey.set(fontFamily, style);
        Typeface typeface = typefaceCache.get(fontKey);
        if (typeface != null) return typeface;

        Typeface typefaceWithoutStyle = loadTypeface(fontFamily);
        typeface = styleTypeface(typefaceWithoutStyle, style);

        typefaceCache.put(fontKey, typeface);
        return typeface;
    }

    private Typeface loadTypeface(String fontFamily) {
        Typeface typeface = typefacesByName.get(fontFamily);
        if (typeface != null) return typeface;

        // With a delegate set, loading ends in a NullPointerException
        FontDelegate textDelegate = this.textDelegate;
        if (textDelegate != null) {
            textDelegate.loadFont(fontFamily);
            throw null;
        }

        if (textDelegate != null) {
            textDelegate.fontPath(fontFamily);
            throw null;
        }

        // With the default extension, family "Roboto" resolves to the asset path
        // "fonts/Roboto.ttf".
        String path = "fonts/" + fontFamily + fileExtension;
        typeface = Typeface.createFromAsset(assetManager, path);

        typefacesByName.put(fontFamily, typeface);
        return typeface;
    }

    private Typeface styleTypeface(Typeface typeface, String style) {

        // The checks are case-sensitive substring tests. "Bold Italic" sets both flags and gives
        // BOLD_ITALIC, while "bold" matches neither flag and gives NORMAL.
        boolean isItalic = style.contains("Italic");
        boolean isBold = style.contains("Bold");

        int styleMask;
        if (isItalic && isBold) {
            styleMask = Typeface.BOLD_ITALIC;
        } else if (isItalic) {
            styleMask = Typeface.ITALIC;
        } else if (isBold) {
            styleMask = Typeface.BOLD;
        } else {
            styleMask = Typeface.NORMAL;
        }

        // The base face is returned unchanged when it already has the requested style. Otherwise
        // Typeface.create derives a variant with that style.
        return typeface.getStyle() == styleMask
                ? typeface
                : Typeface.create(typeface, styleMask);
    }
}
